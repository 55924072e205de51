/*
 * Sets a rule template's name from the document using getName inherited from
 * AbstractNameDocumentProcessor; objects that are not rule templates are returned untouched.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.w3c.dom.Document;

class XMLTemplateNameDocumentProcessor extends AbstractNameDocumentProcessor {

    public XMLTemplateNameDocumentProcessor() {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor#process(org.w3c.dom.Document, java.lang.Object)
     */
    public Object process(Document theDoc, Object theObj) {
        if (theObj instanceof IRuleTemplate) {
            IRuleTemplate template = (IRuleTemplate) theObj;
            try {
                // If getName throws, the error is logged and setName is not called, so the
                // template keeps its earlier name.
                template.setName(getName(theDoc));            
            }
            catch (Exception ex) {
                R2ARuleEnginePlugin.getDefault().error(ex);
            }
            return template;
        }
        else
            return theObj;


    }

}
