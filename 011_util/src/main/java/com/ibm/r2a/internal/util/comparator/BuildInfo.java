package com.ibm.r2a.internal.util.comparator;

/**
 * Holds the build level string for this package, kept identical to the build level in the
 * collection package.
 */
public class BuildInfo {  
  public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

  public final static String copyright="Licensed Materials -- " +  //$NON-NLS-1$
           "Property of Example Software" + "\n" +  //$NON-NLS-1$ //$NON-NLS-2$
           "(c) Copyright Example " + //$NON-NLS-1$
           "Software Ltd, 2001,2005" + "\n" +    //$NON-NLS-1$ //$NON-NLS-2$
           "US Government Users Restricted " + //$NON-NLS-1$
           "Rights - Use, duplication or disclosure restricted by GSA " + //$NON-NLS-1$
           "ADP Schedule Contract with Example Software Ltd."; //$NON-NLS-1$

/**
 * Returns the same value as getWSABuildLevel.
 */
public static String level() {
  return fgBuildLevel;
};

/**
* Returns the build level of the WSA package.
* This build level is a String of the following format: JJJJMMDD_HHMM-PS-CS-MS
*/

public static String getWSABuildLevel()
{
  return fgBuildLevel;
}

}
