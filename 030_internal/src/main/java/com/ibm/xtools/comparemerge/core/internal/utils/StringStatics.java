package com.ibm.xtools.comparemerge.core.internal.utils;

/**
 * Strings the compare/merge code uses often.
 */
public final class StringStatics {

	/** The line separator of the platform. */
	public static final String PLATFORM_NEWLINE = com.ibm.xtools.common.core.internal.util.StringStatics.PLATFORM_NEWLINE;

	/**
	 * Not to be created: the class only holds constants.
	 */
	private StringStatics() {
		super();
	}
}
