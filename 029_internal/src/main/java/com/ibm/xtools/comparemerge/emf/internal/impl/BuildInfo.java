package com.ibm.xtools.comparemerge.emf.internal.impl;

public class BuildInfo {

	public static final String copyright =

	"IBM Confidential\n" + //$NON-NLS-1$
		"OCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.comparemerge.emf.internal.impl\n" + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$
}
