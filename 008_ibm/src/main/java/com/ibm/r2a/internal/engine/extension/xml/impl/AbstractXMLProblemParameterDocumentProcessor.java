/*
 * Turns each child element of the first xmlproblemparameter element into a new IProblemParameter.
 * Description, name, type, value and allowed values are each read by a private helper, and the
 * parameter types are loaded through the class loader given to the constructor.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IProblemParameter;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;
import com.ibm.r2a.internal.engine.extension.xml.IXmlNames;
import com.ibm.r2a.internal.engine.impl.EnginePackageImpl;
import com.ibm.r2a.internal.util.StringUtils;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

abstract class AbstractXMLProblemParameterDocumentProcessor implements
  IDocumentProcessor
{
  private ClassLoader loader = null;

  /**
   * The document must contain an xmlproblemparameter element; only the first one is read. Text
   * nodes between children are skipped, and parameters keep document order.
   */
  protected final IProblemParameter[] getValue(Document document)
  {
    // Document to collect
    Node parameter = document.getElementsByTagName(
      IXmlNames.XMLDESCRIPTION).item(0);
    // Parameter
    NodeList elements = parameter.getChildNodes();
    List toReturn = new Vector();
    IProblemParameter created = null;
    Node cur = null;
    for (int i = 0; i < elements.getLength(); i++)
    {
      cur = elements.item(i);
      if (cur instanceof Text) continue;
      created = this.createPbParameter();
      created.setDescription(this.getDescription(cur));
      created.setName(this.getName(cur));
      created.setType(this.getType(cur));
      created.setValue(this.getValue(cur));
      created.setAllowed(this.getAllowed(cur));
      toReturn.add(created);
    }

    return (IProblemParameter[]) toReturn.toArray(new IProblemParameter[0]);
  }

  private String getDescription(Node node)
  {
    // The description is the first child value of the first description element, not trimmed.
    return ((Element) node).getElementsByTagName(IXmlNames.DESCRIPTION).item(0)
      .getFirstChild().getNodeValue();
  }

  private String getName(Node node)
  {
    return ((Element) node).getAttribute(IXmlNames.NAME);
  }

  private String getValue(Node node)
  {
    return ((Element) node).getAttribute(IXmlNames.EMFSTRVALUEPROPERTY);
  }

  /**
   * The allowed values are split on commas without trimming, so "a, b" gives {"a", " b"}; an empty
   * attribute gives an empty array.
   */
  private String[] getAllowed(Node node)
  {
    String res = ((Element) node).getAttribute(IXmlNames.EMFSTRVALUEALLOWED);
    if (StringUtils.isEmpty(res)) return new String[0];
    return res.split(","); //$NON-NLS-1$
  }

  /**
   * The typename attribute must be a fully qualified class name visible to the loader. A missing
   * class is logged and rethrown as UnsupportedOperationException.
   */
  private Class getType(Node node)
  {
    String typeName = ((Element) node).getAttribute(IXmlNames.TYPENAME);
    try
    {
      return this.loader.loadClass(typeName);
    }
    catch (ClassNotFoundException e)
    {
      R2ARuleEnginePlugin.getDefault().error(e);
      throw new UnsupportedOperationException();
    }
  }

  public AbstractXMLProblemParameterDocumentProcessor(ClassLoader loader)
  {
    this.loader = loader;
  }

  private IProblemParameter createPbParameter()
  {
    // A fresh parameter is created for each child through the engine package's factory.
    return EnginePackageImpl.init().getEngineFactory()
      .createIProblemParameter();
  }

}
