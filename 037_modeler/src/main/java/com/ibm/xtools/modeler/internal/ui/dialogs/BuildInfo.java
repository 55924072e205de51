package com.ibm.xtools.modeler.internal.ui.dialogs;

public class BuildInfo
{
	public final static java.lang.String copyright = "Acme Confidential\nOCO Source Materials\ncom.ibm.xtools.modeler.internal.ui.dialogs\n(c) Copyright Acme Corp. 2003,2004."; //$NON-NLS-1$                             
}
