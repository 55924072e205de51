/*
 * Sets a rule template's description from the text of the first description element in the
 * document, logging failures and returning any object unchanged in identity.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;

import org.w3c.dom.Document;

/**
 * the rule template description
 */
public class XMLRuleTemplateDescriptionDocumentProcessor implements IDocumentProcessor {

	/**
	 * @see com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor#process(org.w3c.dom.Document, java.lang.Object)
	 */
	public Object process(Document theDoc, Object theObj) throws Exception {
		if (theObj instanceof IRuleTemplate) {
			IRuleTemplate template = (IRuleTemplate) theObj;
			try {
				// If reading fails, the error is logged and setDescription is not called, so the
				// template keeps whatever description it had.
				template.setDescription(getDescription(theDoc));
			}
			catch (Exception ex) {
				R2ARuleEnginePlugin.getDefault().error(ex);				}
		}
		return theObj;
	}

	private String getDescription(Document theDoc) {
		String result = "";
		// With no description element the result stays empty; otherwise only the first match in
		// document order counts, and only its first child node's value is read.
		if (theDoc.getElementsByTagName("description").getLength() > 0)
			result = theDoc.getElementsByTagName("description").item(0).getFirstChild().getNodeValue();

		return result;
	}

}
