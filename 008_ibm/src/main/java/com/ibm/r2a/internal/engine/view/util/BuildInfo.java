/*
 * Holds a fixed build-level string and a legal notice as constants. Both static accessors return
 * the same build-level constant, so callers may use either one.
 */
package com.ibm.r2a.internal.engine.view.util;

public class BuildInfo {

	public static final String copyright=
	  "Licensed Materials -- Property of Acme Software\n"+
	  "(c) Copyright Acme Software, 2001,2005\n"+
	  "US Government Users Restricted Rights - Use, duplication or disclosure"+
	  " restricted by GSA ADP Schedule Contract with Acme Software.";

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static String level() 			{ return fgBuildLevel; }
    public static String getWSABuildLevel() { return fgBuildLevel; }

}
