/*
 * Holds a fixed build-level string, returned by two static accessors, and a licence notice kept as
 * a string constant.
 */
package com.ibm.etools.dataobject.doclet.util;

/**
 * Provides the latest level of the build
 */
public class BuildInfo {

  public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1";
  
  public static String level() {
    return fgBuildLevel;  
  }

  public static final String copyright = 
    "Licensed Materials -- Property of Northwind Software\n" +
    "(c) Copyright Northwind Software" +
    ", 2001,2004\n" +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Northwind Software.";
  
  /**
   * Returns the same constant as level(), so both accessors always give the same value.
   */
  public static String getWSABuildLevel()
  {
    return fgBuildLevel;
  }
}
