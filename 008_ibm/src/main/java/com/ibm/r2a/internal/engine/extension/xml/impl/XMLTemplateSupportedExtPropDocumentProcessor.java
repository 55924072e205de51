/*
 * Reads supportedfileextprop entries into an EMF rule template's supported file extensions; unlike
 * the excluded-property and path processors, it checks the type first and passes other objects
 * through.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IEMFRuleTemplate;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.w3c.dom.Document;

class XMLTemplateSupportedExtPropDocumentProcessor extends AbstractCollectionStringDocumentProcessor {


    protected String getNamePathElt() {
        return "supportedfileextprop";
    }

    public Object process(Document theDoc, Object theObj) {
		if (! (theObj instanceof IEMFRuleTemplate))
			return theObj;
		
		IEMFRuleTemplate aPick = (IEMFRuleTemplate) theObj;
		String[] value = new String[0];
		try {
			value = this.extractPathDoc(theDoc);
		} 
		catch (Exception ex) {
			R2ARuleEnginePlugin.getDefault().error(ex);		}
		// After a logged extraction failure the empty array is what gets set.
		aPick.setSupportedFileExtensions(value);

		return aPick;
	}


}
