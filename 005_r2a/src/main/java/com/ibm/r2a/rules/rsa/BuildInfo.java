package com.ibm.r2a.rules.rsa;

/**
 * Build information about the plug-in.
 */
public final class BuildInfo{
  /**
   * The copyrights associated with the plug-in.
   */
  public static final String copyright =
    "Licensed Materials -- Property of Acme Software\n" +
    "(c) Copyright Acme Software, 2001,2003\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
}
