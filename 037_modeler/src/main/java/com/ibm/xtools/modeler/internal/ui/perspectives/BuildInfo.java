package com.ibm.xtools.modeler.internal.ui.perspectives;

public class BuildInfo {

    public final static String copyright = "Acme Confidential\nOCO Source Materials\ncom.ibm.xtools.modeler.internal.ui.perspectives\n(c) Copyright Acme Corp. 2003,2004."; //$NON-NLS-1$

}
