package com.ibm.r2a.saber.internal.engine.cs;

import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctSet;

/**
 * One field access instruction of a method: the field, the objects whose field is accessed
 * and, for a store, the values stored.
 */
public class FieldReference {

	private final JCSMethod method;

	private final JCSField field;

	private final int pc;

	private final boolean put;

	private final TypeFunctSet receiver = new TypeFunctSet();

	private final TypeFunctSet value = new TypeFunctSet();

	FieldReference(JCSMethod method, JCSField field, int pc, boolean put) {
		this.method = method;
		this.field = field;
		this.pc = pc;
		this.put = put;
	}

	public JCSField getField() {
		return field;
	}

	/**
	 * Returns the method holding the instruction.
	 */
	public JCSMethod getMethod() {
		return method;
	}

	/**
	 * Returns the method holding the instruction.
	 */
	public JCSMethod getReferencingMethod() {
		return method;
	}

	/**
	 * Returns the source line of the instruction, or -1.
	 */
	public int getSourceLineNumber() {
		return method.getSourceLineNumber(pc);
	}

	/**
	 * Returns the instruction index.
	 */
	public int getPC() {
		return pc;
	}

	/**
	 * Returns whether this is a store.
	 */
	public boolean isPut() {
		return put;
	}

	/**
	 * Returns the objects whose field is accessed (empty for a static field).
	 */
	public TypeFunctSet getReceiver() {
		return receiver;
	}

	/**
	 * Returns the values stored (empty for a read).
	 */
	public TypeFunctSet getValue() {
		return value;
	}
}
