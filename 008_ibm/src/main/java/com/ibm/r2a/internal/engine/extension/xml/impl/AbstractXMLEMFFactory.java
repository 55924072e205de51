/*
 * Base for factories that build EMF objects from XML: a creator makes the instance, then the
 * processor chain from getXMLProcessors fills it in. The constructors differ only in where the
 * creator and the processors come from.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.extension.xml.ICreator;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;

abstract class AbstractXMLEMFFactory extends AbstractXMLFactory
{
  private EmfFactorySupport support = null;

  public AbstractXMLEMFFactory(ClassLoader loader, EmfFactorySupport support)
  {
    // The support field is assigned before getXMLProcessors runs, because the EMF processors are
    // constructed with it.
    super(loader);
    this.setCreator(new BaseEMFCreator(support));
    this.support = support;
    this.setProcessors(this.getXMLProcessors());
  }

  /**
   * 
   * @return Un support de Factory EMF
   */
  protected final EmfFactorySupport getFactorySupport()
  {
    return support;
  }

  public AbstractXMLEMFFactory(ClassLoader loader, ICreator creator,
    EmfFactorySupport support)
  {
    super(loader);
    this.setCreator(creator);
    this.support = support;
    this.setProcessors(this.getXMLProcessors());
  }

  public AbstractXMLEMFFactory(ClassLoader loader, ICreator creator,
    IDocumentProcessor[] processors)
  {
    super(loader);
    this.setCreator(creator);
    this.setProcessors(processors);
  }

  /**
   * getInstanceCreator and getXMLProcessors run here before the subclass constructor body, so they
   * must not depend on subclass fields. The support field stays null on this path.
   */
  protected AbstractXMLEMFFactory(ClassLoader loader)
  {
    super(loader);
    this.setCreator(this.getInstanceCreator());
    this.setProcessors(this.getXMLProcessors());
  }

  protected abstract ICreator getInstanceCreator();

  /**
   * The processors run in array order, each receiving the object returned by the one before, so
   * later steps see the name, path and parameters already set by earlier ones.
   */
  protected IDocumentProcessor[] getXMLProcessors()
  {
    IDocumentProcessor[] toReturn = new IDocumentProcessor[9];

    toReturn[0] = new XMLNameDocumentProcessor();

    toReturn[1] = new XMLPathDocumentProcessor();

    toReturn[2] = new EmfParamProcessor(this.support);

    toReturn[3] = new XMLDescriptionDocumentProcessor();

    toReturn[4] = new XMLTemplateDescriptionDocumentProcessor();

    toReturn[5] = new XMLProblemTitleTemplateDocumentProcessor();

    // Both problem-parameter processors get this factory's class loader, which they use to load
    // the parameter types named in the XML.
    toReturn[6] = new XMLCustomProblemParameterConverterProcessor(this
      .getClassLoader());

    toReturn[7] = new XMLProblemParameterDocumentProcessor(this
      .getClassLoader());

    toReturn[8] = new EmfReferenceProcessor(this.support);

    return toReturn;
  }

  protected abstract String getNameTagForCreation();
}
