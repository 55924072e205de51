package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.w3c.dom.Document;

/**
 * Rule Engine Document Processor
 *
 */
class XMLPathDocumentProcessor extends AbstractCollectionStringDocumentProcessor {

    /**
     * Constructor
     */
    public XMLPathDocumentProcessor() {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor#process(org.w3c.dom.Document, java.lang.Object)
     */
    public Object process(Document doc, Object previousValue) {
        IEngineAlgorithm algo = (IEngineAlgorithm) previousValue;
        // This defaults to an empty path, so a read failure clears the category path rather than
        // leaving the old one.
        String[] path = new String[] {};
        try {
            path = extractPathDoc(doc);
        } catch (Exception e) {
            R2ARuleEnginePlugin.getDefault().error(e);
        }
        algo.setCategoryPath(path);
        return algo;
    }

    /**
     * return the name of the path element
     * @return the tag name of the path element
     */
    protected String getNamePathElt() {
        return "categorypath";
    }
}
