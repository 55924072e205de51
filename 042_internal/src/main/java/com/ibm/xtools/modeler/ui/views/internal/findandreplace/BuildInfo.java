package com.ibm.xtools.modeler.ui.views.internal.findandreplace;

/**
 * Provides information about the build in which the classes in this plugin were compiled.
 */
public class BuildInfo
{
	/**
	 * The copyright statement.
	 */
	public static final String copyright = "Contoso Confidential\n" + "OCO Source Materials\n"
			+ "com.ibm.xtools.modeler.ui.views.internal.findandreplace\n"
			+ "(c) Copyright Contoso Ltd. 2003,2004.";
}
