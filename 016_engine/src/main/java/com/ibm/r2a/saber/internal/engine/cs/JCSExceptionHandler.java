package com.ibm.r2a.saber.internal.engine.cs;

/**
 * An exception handler of a method: the instructions it covers and where it starts, as
 * instruction indexes.
 */
public class JCSExceptionHandler {

	private final int startPC;

	private final int endPC;

	private final int handler;

	private final String typeName;

	/**
	 * Values are kept as given. The covered instructions are those with startPC <= index < endPC,
	 * so equal start and end cover none.
	 */
	JCSExceptionHandler(int startPC, int endPC, int handler, String typeName) {
		this.startPC = startPC;
		this.endPC = endPC;
		this.handler = handler;
		this.typeName = typeName;
	}

	/** Returns the first covered instruction. */
	public int getStartPC() {
		return startPC;
	}

	/** Returns the instruction after the last covered one. */
	public int getEndPC() {
		return endPC;
	}

	/** Returns the first instruction of the handler. */
	public int getHandler() {
		return handler;
	}

	/** Returns the caught class name, or null for a handler of any exception (finally). */
	public String getTypeName() {
		return typeName;
	}
}
