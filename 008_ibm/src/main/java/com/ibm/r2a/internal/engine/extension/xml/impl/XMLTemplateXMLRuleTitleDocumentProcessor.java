/*
 * Sets a parameterized XML template's rule title template from the ruletitle element read by the
 * base class; it mirrors the problem title processor but targets templates.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IParameterizedXMLTemplate;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.w3c.dom.Document;

final class XMLTemplateXMLRuleTitleDocumentProcessor extends AbstractXMLDescriptionDocumentProcessor {
    public XMLTemplateXMLRuleTitleDocumentProcessor() {
    }

    public Object process(Document theDoc, Object theObj) {
        if (theObj instanceof IParameterizedXMLTemplate) {
            IParameterizedXMLTemplate template = (IParameterizedXMLTemplate) theObj;
            try {
                // Errors are logged rather than thrown, and the same object is returned whether or
                // not the title was set.
                template.setRuleTitleTemplate(getValue(theDoc));
            } catch (Exception ex) {
                R2ARuleEnginePlugin.getDefault().error(ex);
            }
        }

        return theObj;
    }

    /**
     * Same tag name that the problem title processor uses.
     */
    protected String getTagName() {
        return "ruletitle";
    }
}
