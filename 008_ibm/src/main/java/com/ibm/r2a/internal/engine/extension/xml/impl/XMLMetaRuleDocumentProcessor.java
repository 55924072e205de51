/*
 * Marks the incoming rule as not a meta rule, ignoring the document, and returns the same object.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;

import org.w3c.dom.Document;

/**
 * Rule Meta Rule Document processor
 *
 */
class XMLMetaRuleDocumentProcessor implements IDocumentProcessor {

    /**
     * Constructor
     */
    public XMLMetaRuleDocumentProcessor() {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor#process(org.w3c.dom.Document, java.lang.Object)
     */
    public Object process(Document doc, Object previousValue) {
    	// There is no type check: a value that is not an IRule throws ClassCastException, and null
    	// fails at setMetaRule.
    	IRule rule = (IRule)previousValue;
    	rule.setMetaRule(false);
        return rule;
    }
}
