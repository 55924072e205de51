/*
 * Holds a fixed legal notice string and a build-level constant; both accessor methods return that
 * same build-level value.
 */
package com.ibm.r2a.internal.refactoring.iterators;

public class BuildInfo
{

  public static final String copyright = "Licensed Materials -- Property of Acme\n" +
    "(c) Copyright Acme Software Ltd., 2001,2005\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";
  
  public static final String  fgBuildLevel = "20050719_1118-RD-V601E-R1";

  public static String level() {
	return fgBuildLevel;
  }

  public static String getWSABuildLevel() {
    return fgBuildLevel ;
  }
  
}
