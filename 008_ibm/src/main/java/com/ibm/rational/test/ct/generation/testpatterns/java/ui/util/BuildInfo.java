/*
 * Holds a fixed build-level string. level() returns the shared constant, and getWSABuildLevel()
 * returns an identical but separate literal, so changing the build level means editing both
 * places.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java.ui.util;

public class BuildInfo
{
  public static final String copyright = "Licensed Materials -- Property of Examplesoft\n" +
    "(c) Copyright Examplesoft, 2001,2005\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Examplesoft.";
  
  public static final String fgBuildLevel= "20050719_1118-RD-V601E-R1";
  
  public static String level()
  {
    return fgBuildLevel;
  }

  public static String getWSABuildLevel()
  {
    return "20050719_1118-RD-V601E-R1";
  }
}
