package com.ibm.r2a.internal.refactoring.wizards.validation;

/** This class defines the build information based on the local timestamp. */
public class BuildInfo {

    /** This public method returns the build level
     * @return The build level
     */
    public static String level() { return "20050719_1118-RD-V601E-R1"; }

    /**
     * Duplicates level() and fgBuildLevel; keep all three in step.
     */
    public static String getWSABuildLevel() 
    {
	return "20050719_1118-RD-V601E-R1";
    }

    /**
     * Inlined into callers at compile time; dependent classes need rebuilding after a change.
     */
    public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";

    public final static String copyright = "Licensed Materials -- Property of Example Vendor\n"
	+ "(c) Copyright Example Vendor, 2001,2005\n"
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
