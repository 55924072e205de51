/*
 * Query condition that rejects model-only UML elements, meaning those with the Perspective
 * stereotype applied or carrying the keyword analysis in either capitalisation; objects that are
 * not Elements always pass.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.core;

import com.ibm.xtools.emf.query.conditions.Condition;

import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;

public class isTransformElementCondition
	extends Condition
{
	private static final String perspectiveStereotypeName = "Default::Perspective"; //$NON-NLS-1$
	private static final String analysisElementName1 = "analysis"; //$NON-NLS-1$
	private static final String analysisElementName2 = "Analysis"; //$NON-NLS-1$

	public boolean isSatisfied(Object object) {
		if(object instanceof Element)
			return !isModelOnly((Element) object);
		else
			return true;
	}

	protected boolean isModelOnly(Element element) {
		Stereotype stereotype = element.getApplicableStereotype(perspectiveStereotypeName);
		// The stereotype must be both applicable and applied; being merely applicable does not
		// mark the element.
		boolean isPerspective = ((stereotype != null) && element.isApplied(stereotype));
		if(isPerspective)
			return true;

		if(element.hasKeyword(analysisElementName1) || element.hasKeyword(analysisElementName2))
			return true;

		return false;
	}

}
