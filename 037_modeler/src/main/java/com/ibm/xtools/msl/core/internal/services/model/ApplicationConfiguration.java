package com.ibm.xtools.msl.core.internal.services.model;

/**
 * The kinds of model files of the modeling tools.
 */
public final class ApplicationConfiguration {

	/**
	 * Pairs of a type name and its extension. Type names match exactly, including case.
	 */
	private static final String[][] EXTENSIONS = { {"Model", "emx"}, {"Profile", "epx"}}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private ApplicationConfiguration() {
		super();
	}

	/**
	 * @param type a kind of model file ("Model", "Profile")
	 * @return the file extension of that kind, or <code>null</code> if unknown
	 */
	public static String getFileExtensionForType(String type) {
		for (int i = 0; i < EXTENSIONS.length; i++) {
			// A null or unknown type matches no entry and yields null.
			if (EXTENSIONS[i][0].equals(type)) {
				return EXTENSIONS[i][1];
			}
		}
		return null;
	}
}
