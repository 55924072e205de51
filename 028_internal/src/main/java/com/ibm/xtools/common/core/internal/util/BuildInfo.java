package com.ibm.xtools.common.core.internal.util;

/**
 * Build Info.
 */
public class BuildInfo {
  /**
   * Four literals joined with newlines between them.
   */
  public static final String copyright = "IBM Confidential\n" + //$NON-NLS-1$
    "OCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.common.core.internal.util\n" +  //$NON-NLS-1$

		"(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$

}
