package com.ibm.etools.ejb.sdo.util;

/**
 * This class describes the current build
 */
public class BuildInfo {

	/** Application Level Modifier */
	public static final String fgBuildLevel = "20050613_1125-WB302-RAD-V6001-iFix003"; //$NON-NLS-1$
	
	/**
	 * Create a new buildinfo object.
	 */
	public BuildInfo(){
		super();
	}
	
	/**
	 * Returns the build level of this application.
	 */
	public static String level(){
    // Same value as getWSABuildLevel(); both read the single constant fgBuildLevel, so changing
    // that constant changes what both methods return.
    return getWSABuildLevel();
  }
	
	/**
	 * @return the WSA build level.
	 */
	public static String getWSABuildLevel() {
    return fgBuildLevel;
  }
 
  /**
   * The //$NON-NLS-1$ markers keep these literals out of string externalization, so they are never
   * translated.
   */
  public static final String copyright = 
  "Licensed Materials -- Property of Acme Widgets\n"+  //$NON-NLS-1$
  "(c) Copyright Acme Widgets, 2001,2005\n"+  //$NON-NLS-1$
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets."; //$NON-NLS-1$
}
