/*
 * Creates an EMF object whose class name is the text of an element in the document. The EMF
 * factory support supplies the EFactory for that name, and the same name selects the EClass in
 * that factory's package.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.extension.xml.ICreator;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;

import javax.xml.transform.TransformerException;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * default EMF creator
 */
public final class BaseEMFCreator implements ICreator
{
  // Support
  private EmfFactorySupport support = null;

  public BaseEMFCreator(EmfFactorySupport support)
  {
    this.setEMFFactorySupport(support);
  }

  protected void setEMFFactorySupport(EmfFactorySupport support)
  {
    this.support = support;
  }

  /**
   * Example: with key "javaclass" and <javaclass>Rule</javaclass>, the name "Rule" selects the
   * factory and then the classifier "Rule" in its EPackage, which is cast to EClass and
   * instantiated.
   */
  public final Object create(String key, Document document) throws Exception
  {
    String clazzName = this.getObjectClass(key, document);
    EFactory factory = this.getEMFFactorySupport()
      .getFactoryForClass(clazzName);
    // return the instance created
    return factory.create((EClass) factory.getEPackage().getEClassifier(
      clazzName));
  }

  protected EmfFactorySupport getEMFFactorySupport()
  {
    return this.support;
  }

  /**
   * @return the name of the class to instantiate, read from the first
   *         element named key
   */
  protected String getObjectClass(String key, Document document)
    throws TransformerException
  {
    // Only the first element with that name under the root is used; its text is returned as is,
    // without trimming.
    return ((Element) document.getDocumentElement().getElementsByTagName(key)
      .item(0)).getFirstChild().getNodeValue();
  }

}
