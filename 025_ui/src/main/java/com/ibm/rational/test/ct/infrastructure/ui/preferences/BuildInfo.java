package com.ibm.rational.test.ct.infrastructure.ui.preferences;

/**
 * This class contains information about build level.
 */
public class BuildInfo {
	
	/**
	 * Returned by level() and getWSABuildLevel(); a change here changes the identifier both
	 * report.
	 */
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	
	public final static String copyright = "Licensed Materials -- Property of Contoso Ltd\n" + //$NON-NLS-1$
			"(c) Copyright Contoso Ltd, 2001,2005\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Ltd."; //$NON-NLS-1$
	
	/**
	 * Same value as fgBuildLevel; getWSABuildLevel() delegates here, so both accessors always
	 * agree.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * @return String representation of the build identifier
	 */
	public static String getWSABuildLevel() {
		return level();
	}
}
