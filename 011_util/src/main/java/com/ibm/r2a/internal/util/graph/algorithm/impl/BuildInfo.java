/*
 * Holds a fixed build-level string and a legal notice as constants, and returns the build level
 * through two static accessors.
 */
package com.ibm.r2a.internal.util.graph.algorithm.impl;

public class BuildInfo{
  public final static String copyright = "Licensed Materials -- Property of Acme Co\n(c) Copyright Acme Co, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Co.";

  public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";

  public static String level(){
    return fgBuildLevel;
  }
	
  /**
   * Returns the same constant as level(), so the two methods always agree.
   */
  public static String getWSABuildLevel(){
    return fgBuildLevel;
  }
}
