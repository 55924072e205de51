package com.ibm.r2a.saber.internal.engine.cs.jbc;

/**
 * Settings of the reading of method bodies.
 */
public class JCSByteCodeTour {

	/**
	 * Whether primitive values read from fields are followed, so that a method returning a
	 * primitive field's value returns that read ({@link com.ibm.r2a.saber.internal.engine.cs.types.TypeGetField}).
	 */
	public static boolean processPrimitiveReturns = false;

	/**
	 * Whether a primitive return stands for its type alone; when false the values returned
	 * are kept. The body reader keeps them whenever primitive returns are followed.
	 */
	public static boolean returnTypePrimitiveForPrimitives = true;
}
