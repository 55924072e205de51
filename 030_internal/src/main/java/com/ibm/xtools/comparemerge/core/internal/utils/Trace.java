package com.ibm.xtools.comparemerge.core.internal.utils;

/**
 * Tracing of the compare/merge plug-ins: the tracing of the common layer,
 * under the name the compare/merge code uses.
 */
public class Trace
	extends com.ibm.xtools.common.core.internal.util.Trace {

	/**
	 * Not to be created: the methods are static.
	 */
	protected Trace() {
		// Protected rather than private, so that the class can be extended.
		super();
	}
}
