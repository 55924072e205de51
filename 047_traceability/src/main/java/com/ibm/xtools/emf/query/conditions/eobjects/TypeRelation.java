package com.ibm.xtools.emf.query.conditions.eobjects;

import org.eclipse.emf.ecore.EClass;

/**
 * How the metaclass of an element relates to a given metaclass.
 */
public final class TypeRelation {

	/** The same metaclass. */
	public static final TypeRelation SAMETYPE_LITERAL = new TypeRelation("SAMETYPE"); //$NON-NLS-1$

	/** A strict subclass. */
	public static final TypeRelation SUBTYPE_LITERAL = new TypeRelation("SUBTYPE"); //$NON-NLS-1$

	/** The same metaclass or a subclass. */
	public static final TypeRelation SAMETYPE_OR_SUBTYPE_LITERAL = new TypeRelation("SAMETYPE_OR_SUBTYPE"); //$NON-NLS-1$

	private final String name;

	/**
	 * Private: the three constants are the only instances, compared by identity in holds.
	 */
	private TypeRelation(String name) {
		this.name = name;
	}

	/**
	 * @param eClass the metaclass of an element
	 * @param type the given metaclass
	 * @return whether the two stand in this relation
	 */
	boolean holds(EClass eClass, EClass type) {
		boolean same = eClass == type;
		// isSuperTypeOf also holds for the class itself, so same is excluded to keep sub strict.
		boolean sub = !same && type.isSuperTypeOf(eClass);
		// With type NamedElement, Requirement holds for SUBTYPE and SAMETYPE_OR_SUBTYPE, not for
		// SAMETYPE.
		return this == SAMETYPE_LITERAL ? same : this == SUBTYPE_LITERAL ? sub : same || sub;
	}

	public String toString() {
		return name;
	}
}
