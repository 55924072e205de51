package com.ibm.rational.test.ct.ui.dataeditor.listeners;

public class BuildInfo {

    /**
     * Both accessors below return this one constant.
     */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" + //$NON-NLS-1$
	"(c) Copyright Sample Vendor Holdings, 2001,2005\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - " + //$NON-NLS-1$
	"Use, duplication or disclosure restricted " + //$NON-NLS-1$
	"by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /**
     * Return the plug_in level.
     * 
     * @return String
     */
    public static String level () {
        return BuildInfo.fgBuildLevel;
    }

    /**
     * Return the WSA build level.
     *
     * @return String The level as xxxxxxxx_xxxx-RD-xxxxxxxx-Rx
     */

    public static String getWSABuildLevel () {
        return fgBuildLevel;
    }

}
