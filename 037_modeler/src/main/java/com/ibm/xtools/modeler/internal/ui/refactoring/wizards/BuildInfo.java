package com.ibm.xtools.modeler.internal.ui.refactoring.wizards;

public class BuildInfo {
	
	public static final String copyright = "Example Confidential\nOCO Source Materials\ncom.ibm.xtools.modeler.internal.ui.refactoring.wizards\n(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
