/*
 * Fills a rule template's excluded property names from the excludeprop entries returned by the
 * inherited extractPathDoc.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.w3c.dom.Document;

class XMLTemplateExcludedPropDocumentProcessor extends AbstractCollectionStringDocumentProcessor {
	

	protected String getNamePathElt() {
		return "excludeprop";
	}

	public Object process(Document theDoc, Object theObj) {
	    // The caller must pass an IRuleTemplate, since the cast is not guarded.
	    IRuleTemplate aPick = (IRuleTemplate) theObj; 
		String[] pathEntries = new String[0];
		try {
			pathEntries = this.extractPathDoc(theDoc);
		} 
		catch (Exception ex) {
			R2ARuleEnginePlugin.getDefault().error(ex);		}
	   // After a logged extraction failure the empty array is what gets set.
	   aPick.setExcludedPropertyNames(pathEntries);

	   return aPick;
	}

}
