package com.ibm.rational.test.ct.ui.dataeditor.datapool;

public class BuildInfo
{
	public static String level() {
		return fgBuildLevel ;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel ;
	}

	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";


    /**
     * The notice is three lines joined by newline characters.
     */
    public final static String copyright = "Licensed Materials -- Property of Acme Ltd" //$NON-NLS-1$
    + "\n" //$NON-NLS-1$
    + "(c) Copyright Acme Ltd, 2001,2005" //$NON-NLS-1$
    + "\n"  //$NON-NLS-1$
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

}
