package com.ibm.r2a.internal.refactoring.builders.type;

import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Type;

/**
 * <p>
 * Encapsulates a type.
 * </p>
 * 
 */

public final class TypeEncapsulation extends AbstractCommonTypeBuilder {

	/**
	 * Creates a type encapsulation.
	 * 
	 * @param type
	 *            the type to encapsulate
	 */
	public TypeEncapsulation(Type type) {
		this.type = type;
	}

	/**
	 * @see ITypeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger changer) {
		// Each call replaces the held type with a copy made by the changer, so calling create
		// twice copies the copy.
		type = (Type) changer.copyNode(type);
	}

	/**
	 * @see ITypeBuilder#getType()
	 */
	public Type getType() {
		return type;
	}

	private Type type;
}
