package com.ibm.xtools.emf.query.conditions.eobjects;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.emf.query.conditions.Condition;

/**
 * A condition on elements made of a condition on any object (e.g. a string
 * condition with an adapter that makes a string of the element).
 */
public class EObjectConditionAdapter
	extends EObjectCondition {

	private final Condition condition;

	/**
	 * @param condition the condition that the elements are to satisfy
	 */
	public EObjectConditionAdapter(Condition condition) {
		this.condition = condition;
	}

	public boolean isSatisfied(EObject eObject) {
		// The element itself goes to the wrapped condition; no feature value is read from it
		// first.
		return condition.isSatisfied(eObject);
	}
}
