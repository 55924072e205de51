package com.ibm.xtools.uml.diagram;

/**
 * Read only static build information.
 */
public class BuildInfo {

	/**
	 * Copyright notice of this package.
	 */
	public static final String copyright = "Examplesoft Confidential\nOCO Source Materials\ncom.ibm.xtools.uml.diagram\n(c) Copyright Examplesoft Corp. 2003,2004."; //$NON-NLS-1$
}
