package com.ibm.xtools.transform.uml2.cpp;

/**
 * This class contains the copyright string for this plugin
 */
public class BuildInfo {

	/**
	 * Constant text only; nothing in this class reads or changes it at run time.
	 */
	public static final String	copyright	=
											"Acme Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
											"com.ibm.xtools.transform.uml2.cpp\n" + //$NON-NLS-1$
											"(c) Copyright Acme Inc. 2003,2004."; //$NON-NLS-1$

}
