package com.ibm.xtools.common.core.internal.util;

/**
 * Strings of the platform the program runs on.
 */
public final class StringStatics {

	/**
	 * The constants are read from system properties once, when the class loads. A property that is
	 * not set gives null.
	 */
	private StringStatics() {
		// static members only
	}

	/** The line separator. */
	public static final String PLATFORM_NEWLINE = System.getProperty("line.separator"); //$NON-NLS-1$

	/** The file name separator. */
	public static final String FILE_SEPARATOR = System.getProperty("file.separator"); //$NON-NLS-1$

	/** The path list separator. */
	public static final String PATH_SEPARATOR = System.getProperty("path.separator"); //$NON-NLS-1$
}
