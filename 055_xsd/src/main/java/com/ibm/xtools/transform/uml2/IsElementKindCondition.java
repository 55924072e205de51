package com.ibm.xtools.transform.uml2;

import com.ibm.xtools.emf.query.conditions.Condition;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The condition that an object is a model element of exactly one kind (its
 * metaclass, not a subclass of it).
 */
public class IsElementKindCondition
	extends Condition {

	private final EClass elementKind;

	/**
	 * @param elementKind
	 *            the metaclass
	 */
	public IsElementKindCondition(EClass elementKind) {
		this.elementKind = elementKind;
	}

	public boolean isSatisfied(Object object) {
		// Metaclasses are compared by identity, so instances of subclasses of the kind fail, as do
		// objects that are not EObjects.
		return object instanceof EObject && ((EObject) object).eClass() == elementKind;
	}
}
