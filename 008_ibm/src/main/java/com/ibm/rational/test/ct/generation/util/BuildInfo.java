package com.ibm.rational.test.ct.generation.util;

public class BuildInfo
{
   
  public static final String copyright =
    "Licensed Materials -- Property of Northwind Labs\n" +
    "(c) Copyright Northwind Labs, 2001,2005\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Northwind Labs.";
	 
   
  /**
   * Build identifier returned by both level() and getWSABuildLevel(); changing it changes both.
   */
  public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

  /**
   * Returns the build level
   * @return String
   */
  public static String level()
    {
        return fgBuildLevel;
    }

   /**
    * Returns the WSA build level
    * @return String
    */
   public static String getWSABuildLevel() {
		// Same value as level(); there is no separate WSA build level.
		return fgBuildLevel;   
   }

} // end class
