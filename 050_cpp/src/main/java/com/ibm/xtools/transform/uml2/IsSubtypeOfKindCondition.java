package com.ibm.xtools.transform.uml2;

import com.ibm.xtools.emf.query.conditions.Condition;

import org.eclipse.emf.ecore.EClass;

/**
 * The condition that an object is a model element of a kind or of a subtype
 * of it.
 */
public class IsSubtypeOfKindCondition
	extends Condition {

	private final EClass elementKind;

	/**
	 * @param elementKind
	 *            the metaclass
	 */
	public IsSubtypeOfKindCondition(EClass elementKind) {
		this.elementKind = elementKind;
	}

	public boolean isSatisfied(Object object) {
		// Instances of subtypes of the metaclass satisfy it too. A null metaclass makes every test
		// throw.
		return elementKind.isInstance(object);
	}
}
