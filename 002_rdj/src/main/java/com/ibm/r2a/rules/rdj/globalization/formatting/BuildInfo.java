package com.ibm.r2a.rules.rdj.globalization.formatting;

/**
 * Build information for this rules bundle
 */
public class BuildInfo {
	/**
	 * Both accessors below return this same value.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	public static final String copyright = "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
		+ "(c) Copyright International Business Machines Corporation, 2001,2005\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Returns the build level.
	 */
	public static String level( ) {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the build level in the WSA style.
	 */
	public static String getWSABuildLevel( ) {
		// Returns the same value as level( ); there is no separate WSA form.
		return fgBuildLevel;
	}
}
