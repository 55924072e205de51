/*
 * Rule factory that runs the standard EMF processor chain and takes the class to instantiate from
 * the javaclass element. Each constructor passes its arguments straight to AbstractXMLEMFFactory.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.extension.xml.ICreator;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;
import com.ibm.r2a.internal.engine.extension.xml.IXmlNames;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;

/**
 * Extended factory
 * 
 *
 */
public class BaseXMLRuleFactory extends AbstractXMLEMFFactory
{

  /**
   * @param loader
   * @param support
   */
  public BaseXMLRuleFactory(ClassLoader loader, EmfFactorySupport support)
  {
    super(loader, support);
  }

  public BaseXMLRuleFactory(ClassLoader loader, ICreator creator,
    EmfFactorySupport support)
  {
    super(loader, creator, support);
  }

  public BaseXMLRuleFactory(ClassLoader loader, ICreator creator,
    IDocumentProcessor[] processors)
  {
    super(loader, creator, processors);
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.r2a.internal.engine.extension.xml.impl.AbstractXMLEMFFactory#getInstanceCreator()
   */
  protected ICreator getInstanceCreator()
  {
    // This returns the creator already stored in the factory.
    return this.getCreator();
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.r2a.internal.engine.extension.xml.impl.AbstractXMLEMFFactory#getNameTagForCreation()
   */
  protected final String getNameTagForCreation()
  {
    // BaseEMFCreator receives this tag as its key, so the EClass name is read from the first
    // javaclass element.
    return IXmlNames.TAGNAMEFORCREATION;
  }

}
