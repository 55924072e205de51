package com.ibm.xtools.transform.uml2.internal.condition;

import com.ibm.xtools.emf.query.conditions.Condition;

import org.eclipse.uml2.Element;

/**
 * The condition that an object is a UML element.
 */
public class IsUML2ElementCondition
	extends Condition {

	public boolean isSatisfied(Object object) {
		// Null fails; any subtype of Element passes.
		return object instanceof Element;
	}
}
