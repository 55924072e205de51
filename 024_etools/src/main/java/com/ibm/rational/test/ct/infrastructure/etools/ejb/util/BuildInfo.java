package com.ibm.rational.test.ct.infrastructure.etools.ejb.util;

public class BuildInfo {

	/**

	 * Returns the build identifier describing the build level.<br>

	 * The build level starts with the build date.

	 * @return The build level descriptor

	 */
	public static String level() {

		return fgBuildLevel;

	}

	/**

	 * Returns the build level.

	 *

	 * @return String The build level descriptor.

	 */
	public static String getWSABuildLevel() {

		return fgBuildLevel;

	}

	public static final String copyright =

	"Licensed Materials -- Property of Examplesoft\n" +

	"(c) Copyright Examplesoft Ltd., 2001,2005\n" +

	"US Government Users Restricted Rights - Use, duplication or disclosure " +

	"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	/**
	 * Begins with the build date as yyyyMMdd_HHmm, as level() documents.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
}
