package com.ibm.xtools.viz.ejb.ui.internal.presentation;

public class BuildInfo
{
	public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1";

	public static String level()
	{
		// Returns its own literal rather than fgBuildLevel, so changing the constant alone leaves
		// this result unchanged.
		return "20050329_1548-RD-V6001E-R1";
	}

	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}

	public static final String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright Acme Software Company, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$
}
