/*
 * Holds for a UML Class that has at least one client dependency marked unionOf, either by the
 * XSDProfile::unionOf stereotype or by the unionOf keyword; any other object fails.
 */
package com.ibm.xtools.transform.uml2.xsd.conditions;

import com.ibm.xtools.emf.query.conditions.Condition;

import java.util.Iterator;

import org.eclipse.uml2.Dependency;

public class HasUnionOfDependencyCondition extends Condition {

	public HasUnionOfDependencyCondition() {
	}

	public boolean isSatisfied(Object object) {
		boolean result = false;
		if (object instanceof org.eclipse.uml2.Class) {
			org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) object;
			Iterator dependencies = srcClass.getClientDependencies()
					.iterator();
			// The loop ends at the first marked dependency because result turns true, and a class
			// with no client dependencies yields false.
			while (!result && dependencies.hasNext()) {
				// search to find a dependency with "unionOf" stereotype or keyword
				Dependency d = (Dependency) dependencies.next();
				result = d.getAppliedStereotype("XSDProfile::unionOf") != null || d.hasKeyword("unionOf");

			}
		}
		return result;
	}
}
