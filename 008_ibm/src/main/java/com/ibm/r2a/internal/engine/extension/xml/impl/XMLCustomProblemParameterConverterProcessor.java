/*
 * Fills in the custom converter list of a parameterized template or problem, read from the
 * "xmlproblemparameterconverter" element. Building the converters is delegated to
 * CreatorArrayCustomParameters. Objects of any other type are returned untouched.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IParameterizedXMLProblem;
import com.ibm.r2a.internal.engine.IParameterizedXMLTemplate;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.customconverter.impl.AbstractCustomConverter;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;

import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

final class XMLCustomProblemParameterConverterProcessor implements IDocumentProcessor {

    private ClassLoader loader;

    /**
     * Get the custom parameters
     */
    protected final AbstractCustomConverter[] getValue(Document doc) {
        Node parameterCustomNode = doc.getElementsByTagName("xmlproblemparameterconverter").item(0);
        if (parameterCustomNode == null)
            return new AbstractCustomConverter[0];
        // The delegate looks up the same tag again. It logs and drops children it cannot build,
        // and logs any other failure and returns an empty array.
        return (AbstractCustomConverter[]) new CreatorArrayCustomParameters(loader).create("xmlproblemparameterconverter", doc);
    }

    public XMLCustomProblemParameterConverterProcessor(ClassLoader loader) {
        super();
        this.loader = loader;
    }

    private final AbstractCustomConverter createCustomConverter(String className) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return (AbstractCustomConverter) loader.loadClass(className).newInstance();
    }

    /**
     * sets the custom converters of a parameterized template or problem
     */
    public Object process(Document doc, Object previousValue) throws Exception {
        if (previousValue instanceof IParameterizedXMLTemplate) {
            IParameterizedXMLTemplate template = (IParameterizedXMLTemplate) previousValue;
            try {
                // Arrays.asList gives a fixed-size list backed by the array, so add or remove on
                // it throws UnsupportedOperationException.
                template.setCustomConverter(Arrays.asList(getValue(doc)));
            } catch (Exception e) {
                R2ARuleEnginePlugin.getDefault().error(e);
            }
            // Returning here means an object that is both a template and a problem is handled only
            // once, as a template.
            return template;
        }
        if (previousValue instanceof IParameterizedXMLProblem) {
            IParameterizedXMLProblem template = (IParameterizedXMLProblem) previousValue;
            try {
                template.setCustomConverter(Arrays.asList(getValue(doc)));
            } catch (Exception e) {
                R2ARuleEnginePlugin.getDefault().error(e);
            }
            return template;
        }
        return previousValue;
    }
}
