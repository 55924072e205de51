package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IGenericXMLProblem;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.w3c.dom.Document;

/**
 * document processor creates the xml definition of the problem
 *
 */
final class XMLDescriptionDocumentProcessor extends AbstractXMLDescriptionDocumentProcessor {

    public XMLDescriptionDocumentProcessor() {
        super();
    }

    /**
     * sets the  xml description of the element
     */
    public Object process(Document doc, Object previousValue) {
        if (previousValue instanceof IGenericXMLProblem) {
            IGenericXMLProblem pb = (IGenericXMLProblem) previousValue;
            try {
                // A failure leaves the previous definition unchanged; the object itself is always
                // returned.
                pb.setXmlDefinition(getValue(doc));
            } catch (Exception e) {
                R2ARuleEnginePlugin.getDefault().error(e);
            }
        }
        return previousValue;
    }

    /**
     * get the name tag
     */
    protected String getTagName() {
        return "xmldefinition";
    }
}
