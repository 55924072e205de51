/*
 * Holds a fixed build-level string and a licence notice as constants; both accessors return the
 * same build-level constant, so their results can never differ.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java.jet;

public class BuildInfo
{
	public static final String fgBuildLevel= "20050719_1118-RD-V601E-R1";
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
											"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
											"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Returns the build level.
	 * @return the build level
	 */
    public static String level()
    {
        return fgBuildLevel;
    }

    public static String getWSABuildLevel()
    {
        return fgBuildLevel;
    }
}
