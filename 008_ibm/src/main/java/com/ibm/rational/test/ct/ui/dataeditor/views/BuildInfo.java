package com.ibm.rational.test.ct.ui.dataeditor.views;

public class BuildInfo {
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	public static final String copyright =  "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
	"(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	static public String level() {
		return fgBuildLevel;
	}
	
	static public String getWSABuildLevel() {
		// Same value as level(); nothing else is read or computed.
		return fgBuildLevel;
	};
}
