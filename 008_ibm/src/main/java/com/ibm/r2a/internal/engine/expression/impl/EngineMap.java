package com.ibm.r2a.internal.engine.expression.impl;

import java.util.HashMap;

/**
 * The variables of an evaluation, by name: the expression factory, the
 * evaluation manager and the expressions share one map, and the expression
 * context reads its variables from it.
 */
public class EngineMap extends HashMap {

	/**
	 * HashMap is serializable; a fixed id keeps serialized maps readable while the class is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public EngineMap() {
		super();
	}
}
