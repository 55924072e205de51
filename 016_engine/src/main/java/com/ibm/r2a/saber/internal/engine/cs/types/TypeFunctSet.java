package com.ibm.r2a.saber.internal.engine.cs.types;

import java.util.TreeSet;

/**
 * An ordered set of values ({@link TypeFunct}).
 */
public class TypeFunctSet extends TreeSet {

	/**
	 * Members sort through TypeFunct.compareTo: by kind, then by creation.
	 */
	private static final long serialVersionUID = 1L;
}
