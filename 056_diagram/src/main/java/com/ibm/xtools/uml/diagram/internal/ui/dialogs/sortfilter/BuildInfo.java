package com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter;

public class BuildInfo {
	public static final String copyright = "Example Corp. Confidential\nOCO Source Materials\ncom.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter\n(c) Copyright Example Corp. 2003,2004.";//$NON-NLS-1$
}
