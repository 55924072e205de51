package com.ibm.xtools.modeler.ui.editors.internal.actions;

public class BuildInfo
{
	public static final String	copyright	= ("Example Confidential\n" + "OCO Source Materials\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "com.ibm.xtools.modeler.ui.editors.internal.actions\n" //$NON-NLS-1$
			+ "(c) Copyright Example Corp. 2003,2004."); //$NON-NLS-1$
}
