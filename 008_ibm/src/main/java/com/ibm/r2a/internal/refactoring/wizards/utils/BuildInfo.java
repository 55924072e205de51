package com.ibm.r2a.internal.refactoring.wizards.utils;

/** This class defines the build information based on the local timestamp. */
public class BuildInfo {

    /** This public method returns the build level
     * @return The build level
     */
    public static String level() { return "20050719_1118-RD-V601E-R1"; }

    /**
     * Returns the same literal as level() and fgBuildLevel, so all three must be edited together
     * to stay in step.
     */
    public static String getWSABuildLevel() 
    {
	return "20050719_1118-RD-V601E-R1";
    }

    /**
     * Compile-time constant, so classes reading it get the value inlined and keep the old value
     * until they are rebuilt.
     */
    public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";

    public final static String copyright = "Licensed Materials -- Property of Example Vendor\n"
	+ "(c) Copyright Example Vendor, 2001,2005\n"
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
