/*
 * Parses the trimmed text of the first xmltemplatedefinition element as a nested XML document and
 * stores it as a parameterized XML problem's template. Right after that, if any parameter on the
 * problem already carries a value, the parameters are applied, so parameters must be in place
 * before this step for the template to receive them. Objects that are not parameterized XML
 * problems are returned as they are.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IParameterizedXMLProblem;
import com.ibm.r2a.internal.engine.IProblemParameter;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;
import com.ibm.r2a.internal.util.xml.impl.NodeUtil;

import org.w3c.dom.Document;

/**
 * Extract the XML problem description 
 */
final class XMLTemplateDescriptionDocumentProcessor implements IDocumentProcessor {

	public XMLTemplateDescriptionDocumentProcessor() {
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor#process(org.w3c.dom.Document, java.lang.Object)
	 */
	public Object process(Document theDoc, Object theObj) {
		if (! (theObj instanceof IParameterizedXMLProblem))
			return theObj;
			
			IParameterizedXMLProblem problem = (IParameterizedXMLProblem) theObj;
			try {
				problem.setXmlTemplate(getValue(theDoc));
				// Applying is skipped when no parameter has a value, for example a problem whose
				// two parameters both return null from getValue, or one with no parameters.
				if (hasObjectValueInside(problem)) 
					problem.applyParameters();
			}
			catch (Exception ex) {
				// A missing element or a text that fails to parse is logged here; the problem is
				// still returned, with the template unset if getValue threw.
				R2ARuleEnginePlugin.getDefault().error(ex);				}

			return problem;
	}
	
	/** 
	 * Extract the value
	 * @param theDoc
	 * @return value
	 */
	private Document getValue(Document theDoc) {
		// Throws when the document has no such element or the element has no child node; process
		// catches and logs that.
		return NodeUtil.getDocument(theDoc.getElementsByTagName("xmltemplatedefinition").item(0).getFirstChild().getNodeValue().trim());
	}	

    /**
     * Returns true if this parameterized XML problem has one or more parameters that have values set. 
     */
    private boolean hasObjectValueInside(IParameterizedXMLProblem problem) {
        // Returns true at the first parameter with a non-null value; an empty parameter list
        // yields false.
        for (int i = 0; i < problem.getIProblemParameter().size(); i++) {
            if (((IProblemParameter) problem.getIProblemParameter().get(i)).getValue() != null)
                return true;        
        }
        return false;
    }
}
