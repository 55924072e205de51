package com.ibm.xtools.emf.query.conditions.eobjects;

import org.eclipse.emf.ecore.EObject;

/**
 * The condition that an element does not satisfy another condition.
 */
public class ENot
	extends EObjectCondition {

	private final EObjectCondition condition;

	/**
	 * @param condition the condition to negate
	 */
	public ENot(EObjectCondition condition) {
		this.condition = condition;
	}

	public boolean isSatisfied(EObject eObject) {
		// Every element that the wrapped condition rejects satisfies this one.
		return !condition.isSatisfied(eObject);
	}
}
