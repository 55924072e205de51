package com.ibm.xtools.emf.query.conditions.eobjects;

import org.eclipse.emf.ecore.EObject;

/**
 * The condition that an element is one given element.
 */
public class EObjectInstanceCondition
	extends EObjectCondition {

	private final EObject instance;

	/**
	 * @param instance the element
	 */
	public EObjectInstanceCondition(EObject instance) {
		this.instance = instance;
	}

	public boolean isSatisfied(EObject eObject) {
		// Identity: a distinct element with equal content does not satisfy it.
		return eObject == instance;
	}
}
