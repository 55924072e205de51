package com.ibm.xtools.viz.ui.internal.views.diagramnavigator;

/**
 * Build information
 * 
 */
public class BuildInfo {

	/**
	 * Build copyright
	 */
	public static final String copyright = "Example Confidential\nOCO Source Materials\ncom.ibm.xtools.viz.ui.internal.views.diagramnavigator\n(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
