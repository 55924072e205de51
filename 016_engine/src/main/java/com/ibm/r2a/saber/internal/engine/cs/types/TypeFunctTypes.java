package com.ibm.r2a.saber.internal.engine.cs.types;

import com.ibm.r2a.saber.internal.engine.cs.JCSClass;

/**
 * A value whose class is known.
 */
public class TypeFunctTypes extends TypeFunct {

	private final JCSClass typeClass;

	private final int order;

	/**
	 * Creates a value of the given kind and class.
	 */
	public TypeFunctTypes(int order, JCSClass typeClass) {
		// The kind is not checked against TypesOrder; toString prints "Unknown" for a number
		// outside it.
		this.order = order;
		this.typeClass = typeClass;
	}

	/**
	 * Returns the class of the value.
	 */
	public JCSClass getTypeClass() {
		return typeClass;
	}

	/**
	 * Returns the name of the class of the value, or null.
	 */
	public String getTypeName() {
		// typeClass may be null: this gives null, and toString prints "?".
		return typeClass == null ? null : typeClass.getLongName();
	}

	public int typeOrder() {
		return order;
	}

	public String toString() {
		return TypesOrder.toName(order) + ":" + (typeClass == null ? "?" : typeClass.getLongName()); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
