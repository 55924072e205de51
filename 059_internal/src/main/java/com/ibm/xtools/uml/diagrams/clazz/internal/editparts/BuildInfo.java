package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

public class BuildInfo {

	/**
	 * Built from three concatenated literals separated by newline characters.
	 */
	public static final String copyright =
		"Acme Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
			"com.ibm.xtools.uml.diagrams.clazz.internal.editparts\n" + //$NON-NLS-1$
			"(c) Copyright Acme Ltd. 2003,2004."; //$NON-NLS-1$

}
