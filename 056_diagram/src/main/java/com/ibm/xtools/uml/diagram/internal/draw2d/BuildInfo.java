package com.ibm.xtools.uml.diagram.internal.draw2d;

/**
 * Build information.
 */
public class BuildInfo {
	/**
	 * Constant text only; nothing in this file reads it.
	 */
	public static final String copyright = "Example Corp Confidential\nOCO Source Materials\ncom.ibm.xtools.uml.diagram.internal.draw2d\n(c) Copyright Example Corp. 2003,2004.";
}
