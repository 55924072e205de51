package com.ibm.rational.test.ct.core.java.codeassist;

/**
 * Constant build identification strings for this plug-in.
 */
public class BuildInfo {
	public final static String fgBuildLevel= "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	public final static String copyright = "Licensed Materials -- Property of SVL\n(c) Copyright Sample Vendor Limited, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with SVL Ltd."; //$NON-NLS-1$
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns the same string as level().
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
