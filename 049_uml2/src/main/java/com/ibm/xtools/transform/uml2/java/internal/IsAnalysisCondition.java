package com.ibm.xtools.transform.uml2.java.internal;

import com.ibm.xtools.emf.query.conditions.Condition;

import org.eclipse.uml2.Element;

/**
 * Condition that returns true if the target does not have the
 * Default::Perspective stereotype nor the keyword "Analysis" or "analysis"
 */
public class IsAnalysisCondition extends Condition {
	/**
	 * @see com.ibm.xtools.emf.query.conditions.Condition#isSatisfied(java.lang.Object)
	 */
	public boolean isSatisfied(
		Object object) {
		// Anything that is not a UML2 Element, including null, counts as satisfying the condition.
		if (!(object instanceof Element)) {
			return true;
		}
		Element element = (Element) object;
		// The element fails only when it has the Default::Perspective stereotype or either
		// spelling of the keyword. Other casings, such as "ANALYSIS", are not matched.
		if ((element.getAppliedStereotype("Default::Perspective") == null) && //$NON-NLS-1$
				(!element.hasKeyword("Analysis") && 
					!element.hasKeyword("analysis"))) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		return false;
	}
}
