/*
 * Holds one fixed build-level string, returned unchanged by both static accessors.
 */
package com.ibm.rational.test.ct.core.dependency;

/*
 * This is the class where the build level is specified.
 */  
public class BuildInfo
{

	public final static String copyright =
		"Licensed Materials -- Property of Example Vendor\n" +
		"(c) Copyright Example Vendor, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
		
  public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static String level()
	{
		return fgBuildLevel;
	}
  
  /**
   * Returns the same constant as level.
   */
  public static String getWSABuildLevel()
  {
    return fgBuildLevel;
  }
}
