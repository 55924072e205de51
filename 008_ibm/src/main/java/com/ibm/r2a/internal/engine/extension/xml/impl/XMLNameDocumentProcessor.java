/*
 * Sets an engine algorithm's name from the document, using the name lookup inherited from
 * AbstractNameDocumentProcessor, and returns the same object.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.w3c.dom.Document;

/**
 * Rule Engine Document Processor
 *
 */
class XMLNameDocumentProcessor extends AbstractNameDocumentProcessor {

    /**
     * Constructor
     */
    public XMLNameDocumentProcessor() {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor#process(org.w3c.dom.Document, java.lang.Object)
     */
    public Object process(Document doc, Object previousValue) {
        IEngineAlgorithm algo = (IEngineAlgorithm) previousValue;
        // If getName fails, the error is logged and the old name is kept. The cast above sits
        // outside the try, so a value that is not an IEngineAlgorithm still throws.
        try {
            algo.setName(getName(doc));
        } catch (Exception e) {
            R2ARuleEnginePlugin.getDefault().error(e);
        }
        return algo;
    }
}
