/*
 * Holds a fixed legal notice and a build-level string as constants; level and getWSABuildLevel
 * both return that same build level.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.util;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Acme Widgets\n" //$NON-NLS-1$
	+ "(c) Copyright Acme Widgets, 2001,2005\n" //$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets."; //$NON-NLS-1$
	
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
