package com.ibm.xtools.emf.query.conditions.eobjects;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The condition that the metaclass of an element stands in a relation to a
 * given metaclass.
 */
public class EObjectTypeRelationCondition
	extends EObjectCondition {

	private final EClass type;

	private final TypeRelation relation;

	/**
	 * The elements of the metaclass or of a subclass satisfy it.
	 * 
	 * @param type the metaclass
	 */
	public EObjectTypeRelationCondition(EClass type) {
		// Default relation: the metaclass itself or any subclass.
		this(type, TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL);
	}

	/**
	 * @param type the metaclass
	 * @param relation the relation of the element's metaclass to it
	 */
	public EObjectTypeRelationCondition(EClass type, TypeRelation relation) {
		this.type = type;
		this.relation = relation;
	}

	public boolean isSatisfied(EObject eObject) {
		// Reached through isSatisfied(Object), eObject is never null.
		return relation.holds(eObject.eClass(), type);
	}
}
