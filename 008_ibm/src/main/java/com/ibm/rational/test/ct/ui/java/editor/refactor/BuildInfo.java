package com.ibm.rational.test.ct.ui.java.editor.refactor;

public class BuildInfo {

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Repeats the literal instead of reading fgBuildLevel, so both places must be edited together
	 * to keep the two accessors equal.
	 */
	public static String getWSABuildLevel() {
		return "20050719_1118-RD-V601E-R1";
	}

	public static final String copyright = 
		"Licensed Materials -- Property of ACME\n" + //$NON-NLS-1$
		"(c) Copyright Acme Widgets Limited, 2001,2005\n" +  //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with ACME Ltd."; //$NON-NLS-1$

}
