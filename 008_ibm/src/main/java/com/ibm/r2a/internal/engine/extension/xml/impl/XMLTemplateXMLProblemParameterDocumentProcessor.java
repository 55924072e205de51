/*
 * Appends the parameters returned by the inherited getValue to a parameterized XML template's
 * parameter list, without applying them as the problem counterpart does.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IParameterizedXMLTemplate;
import com.ibm.r2a.internal.engine.IProblemParameter;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.w3c.dom.Document;

class XMLTemplateXMLProblemParameterDocumentProcessor extends AbstractXMLProblemParameterDocumentProcessor {
	public XMLTemplateXMLProblemParameterDocumentProcessor(ClassLoader theClassLoader) {
		super(theClassLoader);
	}

	public Object process(Document theDoc, Object theObj) {
		if (theObj instanceof IParameterizedXMLTemplate) {
			IParameterizedXMLTemplate template = (IParameterizedXMLTemplate) theObj;
			try {
				// If getValue throws, nothing is added; an exception inside the loop leaves the
				// entries already added in place.
				IProblemParameter[] iProbParams = getValue(theDoc);
				for (int k = 0; k < iProbParams.length; k++)
					template.getIProblemParameter().add(iProbParams[k]);
			} catch (Exception ex) {
				R2ARuleEnginePlugin.getDefault().error(ex);
			}

			// Returned whether or not reading succeeded; other objects pass through untouched.
			return template;
		} else
			return theObj;
	}
}
