package com.ibm.xtools.uml.diagrams.idef1x.internal.l10n;

/**
 * Build information class.
 */
public class BuildInfo {

	/**
	 * Both accessors below return this same stamp, so level() and getWSABuildLevel() always agree;
	 * changing it here changes both.
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
	
	/** Copyright notices. */
	public static final String copyright = "Licensed Materials -- Property of Acme Widgets\n" + //$NON-NLS-1$
			"(c) Copyright Acme Widgets, 2001,2005\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets."; //$NON-NLS-1$

	/**
	 * Returns the raw build level stamp. Use this to compare build levels for
	 * equality.
	 * 
	 * @return the build level stamp
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the raw build level stamp for WSA builds.
	 * 
	 * @return the build level stamp
	 */
	public static String getWSABuildLevel() {
		// Returns the same value as level(); there is no separate stamp for WSA builds.
		return fgBuildLevel;
	}
}
