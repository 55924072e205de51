package com.ibm.etools.ejb.sbf.annotations.gen;

/**
 * <p>
 * Provide access to build level information.
 * </p>
 */
public class BuildInfo {

    /**
     * fgBuildLevel and level() hold the same literal, so a build stamp change must edit both or
     * the two accessors will disagree.
     */
    public static final String fgBuildLevel = "20050613_1125-WB302-RAD-V6001-iFix003"; //$NON-NLS-1$
    public static final String copyright = "Licensed Materials -- Property of Acme Tools\n" + //$NON-NLS-1$
        "(c) Copyright Acme Tools Ltd, 2001,2005\n"  //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd."; //$NON-NLS-1$

    //#CUSTOM CODE START
    public static String level(){
        // Returns its own copy of the literal rather than fgBuildLevel.
        return "20050613_1125-WB302-RAD-V6001-iFix003";
    }
    public static String getWSABuildLevel(){
        return fgBuildLevel;
    }
    //#CUSTOM CODE END
}
