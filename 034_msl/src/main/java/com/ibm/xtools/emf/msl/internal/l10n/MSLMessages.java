package com.ibm.xtools.emf.msl.internal.l10n;

import org.eclipse.osgi.util.NLS;

/**
 * Fields are filled from the bundle named below by NLS.initializeMessages when this class first
 * loads.
 */
public class MSLMessages extends NLS {

	/** Name of the message bundle */
	private static final String BUNDLE_NAME = "com.ibm.xtools.emf.msl.internal.l10n.MSLMessages";//$NON-NLS-1$

	/**
	 * Each field name must match a key in the bundle's properties file.
	 */
	public static String MSL_LicenseCheck_feature;

	public static String MSL_LicenseCheck_version;

	static {
		// Initialize NLS messages
		NLS.initializeMessages(BUNDLE_NAME, MSLMessages.class);
	}
}
