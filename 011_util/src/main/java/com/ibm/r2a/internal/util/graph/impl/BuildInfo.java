package com.ibm.r2a.internal.util.graph.impl;

/**
 * Support to get build information.
 * 
 */
public class BuildInfo{

  //
  //  Data
  //

  public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * The build level.
   */
  public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$


  //
  //  Public
  //

  /**
   * Get the build level in the format:
   * <code>yyyyMMdd_hhmm-buildLabel-versionCode-integrationRequestNumber</code>
   *          buildLabel: <code>M-xxx</code> - Milestone <code>I-xxx</code> - Interim <code>RC-xxx</code> - Release Candidates <code>R-xxx</code> - Released
   *          version code: <code>VxxxE</code> - Version + execution environnement <code>yyyy<code> = <code>year</code> <code> MM<code> = <code>month</code> <code> dd<code> = <code>day</code> <code> hh<code> = <code>hour</code> <code> mm<code> = <code>minute</code>).
   */
  public static String level(){
    // The constant follows the format described above; callers get it unchanged.
    return fgBuildLevel;
  }

  /**
   * Retrieves main content build level for Application Assembly Tools.
   * 
   * @return main content build level for Application Assembly Tools.
   */
  public static String getWSABuildLevel(){
    // Same value as level, kept as a separate entry point.
    return level();
  }
}
