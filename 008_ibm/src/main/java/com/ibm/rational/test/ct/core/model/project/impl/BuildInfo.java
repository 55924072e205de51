/*
 * Holds a fixed license notice and build-level string as constants, with two static accessors that
 * both return the build level.
 */
package com.ibm.rational.test.ct.core.model.project.impl;

public class BuildInfo 
{
	 public final static String copyright = "Licensed Materials -- Property of Sample Vendor\n" +
    "(c) Copyright Sample Vendor Ltd., " +
    "2001,2005\n" + "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP " +
    "Schedule Contract with Sample Vendor Ltd.";
	
	public final static String fgBuildLevel= "20050719_1118-RD-V601E-R1";
	
	public static String level() {
			return fgBuildLevel;
		}
	/**
	 * Returns the same constant as level(), so callers of either method always see the same value.
	 */
	public static String getWSABuildLevel() {
	    	return fgBuildLevel;
	   }

}
