/*
 * Collects selected top-level elements of a source document into a new document, then hands it to
 * the subclass's setValue together with the target object. The constructor fixes the root name and
 * the list of names to collect.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

abstract class AbstractResultDocumentProcessor implements IDocumentProcessor
{
  private String rootName = null;

  private String[] nodeNames = null;

  /**
   * The order of this array decides the order of the nodes in the extracted document.
   */
  protected final String[] getNodeNamesToCollect()
  {
    return this.nodeNames;
  }

  protected final void setNodeNames(String[] nodeNames)
  {
    this.nodeNames = nodeNames;
  }

  protected AbstractResultDocumentProcessor(String[] nodeNamesToCollect,
    String root)
  {
    this.setNodeNames(nodeNamesToCollect);
    this.rootName = root;
  }

  /**
   * Example: with names {"solution", "rule"} and root "rule",
   * <x><rule><a/><b/></rule><solution/></x> becomes <rule><solution/><a/><b/></rule>.
   */
  private Document extractDocument(Document baseXMLDocument)
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setValidating(false);
    factory.setIgnoringComments(false);
    factory.setIgnoringElementContentWhitespace(false);
    factory.setCoalescing(false);
    factory.setExpandEntityReferences(true);

    try
    {
      DocumentBuilder documentBuilder = factory.newDocumentBuilder();

      Document dom = documentBuilder.newDocument();

      Element root = dom.createElement(this.getRootNodeName());
      dom.appendChild(root);

      // Names are handled in array order; for each name, the source root's direct children are
      // scanned in document order, and deeper descendants are never matched.
      for (int i = 0; i < this.getNodeNamesToCollect().length; i++)
      {
        NodeList nodes = baseXMLDocument.getDocumentElement().getChildNodes();
        for (int j = 0; j < nodes.getLength(); j++)
        {
          // A child whose name equals the root name is unwrapped: its own children, whitespace
          // text included, are copied directly under the new root, so the roots do not nest.
          if (nodes.item(j).getNodeName().equals(
            this.getNodeNamesToCollect()[i]))
            if (this.getRootNodeName().equals(this.getNodeNamesToCollect()[i]))
            {
              // import in flat value
              for (int k = 0; k < nodes.item(j).getChildNodes().getLength(); k++)
              {
                root.appendChild(dom.importNode(nodes.item(j).getChildNodes()
                  .item(k), true));
              }
            }
            else
            {
              // import as is
              root.appendChild(dom.importNode(
                (nodes.item(j)).cloneNode(true), true));
            }
        }
      }
      return dom;
    }
    catch (ParserConfigurationException e)
    {
      // Failure to create a builder is turned into UnsupportedOperationException.
      throw new UnsupportedOperationException();
    }
  }

  /**
   * The same target object is returned; setValue is expected to fill it in.
   */
  public final Object process(Document document, Object toProcess)
  {
    this.setValue(this.extractDocument(document), toProcess);
    return toProcess;
  }

  protected abstract void setValue(Document extractedDocument, Object toProcess);

  protected String getRootNodeName()
  {
    return this.rootName;
  }
}
