package com.ibm.r2a.saber.internal.engine.cs.types;

import com.ibm.r2a.saber.internal.engine.cs.FieldReference;

/**
 * The value read by one field read instruction.
 */
public class TypeGetField extends TypeFunctTypes {

	private final FieldReference reference;

	/**
	 * Creates the value read by the given reference.
	 */
	public TypeGetField(FieldReference reference) {
		// The value's class is the field's declared type, so the reference and its field must not
		// be null.
		super(TypesOrder.GET_FIELD, reference.getField().getType());
		this.reference = reference;
	}

	/**
	 * Returns the field read.
	 */
	public FieldReference getReference() {
		return reference;
	}
}
