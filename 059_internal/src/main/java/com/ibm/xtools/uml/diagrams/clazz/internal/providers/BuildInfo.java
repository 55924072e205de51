package com.ibm.xtools.uml.diagrams.clazz.internal.providers;

public class BuildInfo {
	
	/**
	 * The copyright String
	 */
	public static final String copyright =
		"IBM Confidential\nOCO Source Materials\ncom.ibm.xtools.uml.diagrams.clazz.internal.providers\n(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$
}
