package com.ibm.etools.ejb.sbf.ui.content.assist;

public class BuildInfo
{

	/**
	 * The joined literals form a compile-time constant expression, so Java folds them into one
	 * string.
	 */
	public static final String fgBuildLevel = "20050329_1548" + "-" + "RD"
			+ "-" + "V6001E" + "-" + "R1";

	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n"
			+ "(c) Copyright Sample Vendor Co., 2001,2004\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Constructor for BuildInfo.
	 */
	public BuildInfo()
	{
		super();

	}

	/**
	 * Static accessor for convenience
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
