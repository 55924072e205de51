package com.ibm.xtools.viz.j2se.internal.refactoring;

public class BuildInfo
{

	static final public String copyright = "Northwind Confidential\n" //$NON-NLS-1$
		+ "OCO Source Materials\n" //$NON-NLS-1$
		+ "com.ibm.xtools.viz.j2se.internal.refactoring\n" //$NON-NLS-1$
		+ "(c) Copyright Northwind Labs 2003,2004."; //$NON-NLS-1$

}
