/*
 * Copies the value that the base class reads under the tag from getTagName into a parameterized
 * XML problem's rule title template; any other object passes through.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IParameterizedXMLProblem;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.w3c.dom.Document;

public final class XMLProblemTitleTemplateDocumentProcessor extends AbstractXMLDescriptionDocumentProcessor {
	public Object process(Document theDoc, Object theObj) {
		if (theObj instanceof IParameterizedXMLProblem) {
			IParameterizedXMLProblem problem = (IParameterizedXMLProblem) theObj;
			try {
				// A failure is logged and the input object is still returned.
				problem.setRuleTitleTemplate(getValue(theDoc));
			}
			catch (Exception ex) {
				R2ARuleEnginePlugin.getDefault().error(ex);
			}
		}
		
		return theObj;
	}

	/**
	 * Names the element the inherited getValue reads.
	 */
	protected String getTagName() {
		return "ruletitle";
	}

}
