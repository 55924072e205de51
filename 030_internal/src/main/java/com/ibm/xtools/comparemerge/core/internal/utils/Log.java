package com.ibm.xtools.comparemerge.core.internal.utils;

/**
 * Logging of the compare/merge plug-ins: the logging of the common layer,
 * under the name the compare/merge code uses.
 */
public class Log
	extends com.ibm.xtools.common.core.internal.util.Log {

	/**
	 * Not to be created: the methods are static.
	 */
	protected Log() {
		// Protected rather than private, so that the class can be extended.
		super();
	}
}
