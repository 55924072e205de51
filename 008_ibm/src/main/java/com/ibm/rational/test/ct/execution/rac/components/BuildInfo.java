package com.ibm.rational.test.ct.execution.rac.components;

/**
 * The same level string is returned by level() and getWSABuildLevel() and held in fgBuildLevel, so
 * all three must change together.
 */
public class BuildInfo
{
	public final static String copyright =
"Licensed Materials -- Property of IBM\n" +
"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static String level()
    {
        return "20050719_1118-RD-V601E-R1";
    }

	public static String getWSABuildLevel()
    {
        return "20050719_1118-RD-V601E-R1";
    }

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
}
