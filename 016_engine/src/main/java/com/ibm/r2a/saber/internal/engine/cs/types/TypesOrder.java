package com.ibm.r2a.saber.internal.engine.cs.types;

/**
 * The kinds of type functions (the abstract values of the analysis), as returned by
 * {@link TypeFunct#typeOrder()}.
 */
public class TypesOrder {

	/** An object allocated at a <code>new</code> site. */
	public static final int NEW_SITE = 1;
	/** An array allocated at a <code>newarray</code> site. */
	public static final int NEW_ARRAY = 2;
	/** A constant (string or class literal). */
	public static final int CONSTANT = 3;
	/** Some object of a declared type, created outside the analysed code. */
	public static final int DECLARED = 4;
	/** A value read from a field. */
	public static final int GET_FIELD = 5;
	/** A value returned by a call. */
	public static final int CALL_RETURN = 6;
	/** A caught exception. */
	public static final int CAUGHT = 7;
	/** The receiver (<code>this</code>) of the method. */
	public static final int RECEIVER = 8;
	/** A parameter of the method. */
	public static final int PARAMETER = 9;
	/** The null value. */
	public static final int NULL = 10;

	/**
	 * Indexed by kind number, so slot 0 is a placeholder; a new kind needs its name at its own
	 * number.
	 */
	private static final String[] NAMES = { "?", "NewSite", "NewArray", "Constant", "Declared", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		"GetField", "CallReturn", "Caught", "Receiver", "Parameter", "Null" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	/**
	 * Returns the name of a kind.
	 */
	public static String toName(int order) {
		// compareTo sorts by these numbers, so renumbering a kind changes the iteration order of
		// every TypeFunctSet.
		return (order > 0 && order < NAMES.length) ? NAMES[order] : "Unknown"; //$NON-NLS-1$
	}
}
