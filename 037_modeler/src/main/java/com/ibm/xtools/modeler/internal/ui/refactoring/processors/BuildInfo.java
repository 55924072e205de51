package com.ibm.xtools.modeler.internal.ui.refactoring.processors;

/**
 * Holds the copyright notice of this package.
 */
public class BuildInfo {
	/**
	 * The notice text is kept verbatim and is not translated, hence the NON-NLS marker.
	 */
	public static final String copyright=
	
			"Example Confidential\n" +
			"OCO Source Materials\n" +
			"com.ibm.xtools.modeler.internal.ui.refactoring.processors\n" +
			"(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
