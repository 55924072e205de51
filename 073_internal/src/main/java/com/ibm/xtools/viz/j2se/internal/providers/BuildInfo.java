package com.ibm.xtools.viz.j2se.internal.providers;

public class BuildInfo
{
	public static final String copyright = "Acme Confidential\nOCO Source Materials\ncom.ibm.xtools.viz.j2se.internal.providers\n(c) Copyright Acme Ltd. 2003,2004."; //$NON-NLS-1$
}
