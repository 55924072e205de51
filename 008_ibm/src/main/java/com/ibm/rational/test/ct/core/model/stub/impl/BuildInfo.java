/*
 * Holds one fixed build-level string and exposes it through two static accessors, so callers read
 * the shared constant without creating an instance.
 */
package com.ibm.rational.test.ct.core.model.stub.impl;

public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

  /**
   * Returns the same value as level(), since both read fgBuildLevel.
   */
  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }
  
}
