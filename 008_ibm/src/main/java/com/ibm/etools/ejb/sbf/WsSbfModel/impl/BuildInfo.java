package com.ibm.etools.ejb.sbf.WsSbfModel.impl;

public class BuildInfo {
    public static final String fgBuildLevel = "20050613_1125-WB302-RAD-V6001-iFix003"; //$NON-NLS-1$
    public static final String copyright = "Licensed Materials -- Property of Acme Software\n(c) Copyright Acme Software, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";//$NON-NLS-1$

    public static String level() {
        // The concatenated pieces spell exactly fgBuildLevel, so this returns the same text as
        // getWSABuildLevel(); a change to either one must be mirrored in the other.
        return "20050613_1125-" + //$NON-NLS-1$
            "WB302-" + //$NON-NLS-1$
            "RAD-" + //$NON-NLS-1$
            "V6001-" + //$NON-NLS-1$
            "iFix003"; //$NON-NLS-1$//$NON-NLS-2$
    }
    

    /**
     * getWSABuildLevel - explicitly returns the level string.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
