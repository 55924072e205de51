/*
 * Configures AbstractXMLEMFFactory for templates through three hooks. These are the tag naming the
 * Java class to instantiate, a fixed array of thirteen document processors, and the instance
 * creator. EMF-aware processors are given the superclass's factory support, and class-loading
 * processors its class loader.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.extension.xml.ICreator;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;

/**
 * <p>
 * Description: <b>Factory that generates <code>ITemplate</code> from XML .</b>
 * </p>
 *
 */

public class TemplateFactory extends AbstractXMLEMFFactory {

    /**
     * Constructor
     *
     * @param classloader
     * @param support
     */
    public TemplateFactory(ClassLoader classloader, EmfFactorySupport support) {
        super(classloader, support);
    }

    public TemplateFactory(ClassLoader classloader, ICreator instCreator, EmfFactorySupport support) {
        super(classloader, instCreator, support);
    }

    public TemplateFactory(ClassLoader classloader, ICreator instCreator, IDocumentProcessor[] processors) {
        super(classloader, instCreator, processors);
    }

    /**
     * gets the nametag of the class needed to create the template
     */
    protected String getNameTagForCreation() {
        return "javaclass";
    }

    /**
     * gets the xml processors;
     */
    protected IDocumentProcessor[] getXMLProcessors() {
        IDocumentProcessor[] toReturn;
        // The size must match the slots filled below. Adding a processor without raising it throws
        // ArrayIndexOutOfBoundsException, and any slot left unfilled stays null.
        toReturn = new IDocumentProcessor[13];
        toReturn[0] = new XMLTemplateNameDocumentProcessor();
        toReturn[1] = new XMLTemplatePathDocumentProcessor();
        toReturn[2] = new XMLTemplateExcludedPropDocumentProcessor();
        // This sets the EClass only when the object is an IEMFRuleTemplate; other objects pass
        // through unchanged.
        toReturn[3] = new EmfEClassPropDocumentProcessor(getFactorySupport());
        toReturn[4] = new XMLTemplateSupportedExtPropDocumentProcessor();
        toReturn[5] = new EmfParamProcessor(getFactorySupport());
        toReturn[6] = new XMLTemplateXMLDescriptionDocumentProcessor();
        // This sets custom converters only on parameterized templates or problems and passes other
        // objects back unchanged.
        toReturn[7] = new XMLCustomProblemParameterConverterProcessor(getClassLoader());
        toReturn[8] = new XMLTemplateXMLProblemParameterDocumentProcessor(getClassLoader());
        toReturn[9] = new XMLTemplateXMLRuleTitleDocumentProcessor();
        toReturn[10] = new XMLRuleTemplateDescriptionDocumentProcessor();
        toReturn[11] = new EmfReferenceProcessor(getFactorySupport());
        toReturn[12] = new XMLTemplateTunnelProcessor(getFactorySupport());
        return toReturn;
    }

    /**
     * Returns the instance creator.
     *
     * @return ICreator
     */
    protected ICreator getInstanceCreator() {
        // This hands back the superclass's creator as is; no template-specific creator is built
        // here.
        return getCreator();
    }
}
