package com.ibm.r2a.internal.rules.rsa.structuralanalysis.util;

/**
 * Defines build information such as the copyright.
 * 
 */
public class BuildInfo {
	/**
	 * Kept as a compile-time constant; the NON-NLS marker keeps this string out of translation
	 * checks.
	 */
	public static final String copyright = "Licensed Materials -- Property of Acme Software\n(c) Copyright Acme Software, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
}
