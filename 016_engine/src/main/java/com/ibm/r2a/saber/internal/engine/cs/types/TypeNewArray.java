package com.ibm.r2a.saber.internal.engine.cs.types;

import com.ibm.r2a.saber.internal.engine.cs.JCSClass;

/**
 * An array allocated by one array creation instruction.
 */
public class TypeNewArray extends TypeFunctTypes {

	/**
	 * Creates the value of an array of the given class.
	 */
	public TypeNewArray(JCSClass arrayClass) {
		// All array sites share one kind and are told apart by creation order.
		super(TypesOrder.NEW_ARRAY, arrayClass);
	}
}
