package com.ibm.r2a.saber.internal.engine.cs.types;

/**
 * The null value; also the receiver of static fields.
 */
public class TypeNull extends TypeFunct {

	/**
	 * Package visible so that TypeFunct.reset can clear it.
	 */
	static TypeNull typeNull;

	private TypeNull() {
	}

	/**
	 * Returns the one null value.
	 */
	public static synchronized TypeNull getTypeNull() {
		// Synchronized so that two threads never create two null values.
		if (typeNull == null)
			typeNull = new TypeNull();
		return typeNull;
	}

	public int typeOrder() {
		return TypesOrder.NULL;
	}

	public String toString() {
		return "null"; //$NON-NLS-1$
	}
}
