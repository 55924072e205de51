package com.ibm.rational.test.ct.generation.etools.ws.stub;

/**
 * WSDL Stub Tools Toolkit
 * 	<br>
 * Provides the Build Level string.
 * 
 */
public class BuildInfo {
	/**
	 * Legal notice kept as a string constant.
	 */
	public static final String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
	"(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Fixed build level string; both accessors below return it.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	} 

	/**
	 * Returns the same value as level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
