/*
 * Stores the value the base class reads from the xmltemplatedefinition element as a parameterized
 * XML template's template; unlike the problem counterpart, no parameters are applied here.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IParameterizedXMLTemplate;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.w3c.dom.Document;

final class XMLTemplateXMLDescriptionDocumentProcessor extends AbstractXMLDescriptionDocumentProcessor {

	public XMLTemplateXMLDescriptionDocumentProcessor() {
	}

	public Object process(Document theDoc, Object theObj) {
		if (theObj instanceof IParameterizedXMLTemplate) {
			IParameterizedXMLTemplate template = (IParameterizedXMLTemplate) theObj;
			try {
				// Failures are logged and the same object is returned either way.
				template.setXmlTemplate(getValue(theDoc));
			} catch (Exception ex) {
				R2ARuleEnginePlugin.getDefault().error(ex);
			}
		}

		return theObj;
	}

	protected String getTagName() {
		return "xmltemplatedefinition";
	}
}
