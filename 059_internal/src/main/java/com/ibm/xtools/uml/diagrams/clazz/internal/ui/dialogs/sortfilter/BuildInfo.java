package com.ibm.xtools.uml.diagrams.clazz.internal.ui.dialogs.sortfilter;

/**
 * Class BuildInfo. This class holds the copyright information for this package.
 * 
 */
public class BuildInfo {

	public static final String copyright = "IBM Confidential\nOCO Source Materials\ncom.ibm.xtools.uml.diagrams.clazz.internal.ui.dialogs.sortfilter\n(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$
}
