package com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus;

public class BuildInfo {

  public static String level() {
    return fgBuildLevel;
  }
  
  public static String getWSABuildLevel() {
	  return fgBuildLevel;   
  }

  /**
   * Both accessors read this one constant, so changing it changes what each reports.
   */
  public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

  public static final String copyright = "Licensed Materials -- Property of Acme Widgets\n" //$NON-NLS-1$
      +"(c) Copyright Acme Widgets Ltd, 2001,2005\n" //$NON-NLS-1$
      +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd."; //$NON-NLS-1$

  
}
