package com.ibm.r2a.saber.internal.engine.roots;

import java.util.Collection;

/**
 * Gives the entry methods of the analysed program.
 */
public abstract class RootGeneratorBase {

	/**
	 * Returns the entry methods (JCSMethod), called from the root of the call graph.
	 */
	public abstract Collection getRootMethods();
}
