package com.ibm.xtools.viz.ui.internal.editpolicies;

public class BuildInfo {

    public static final String copyright = "Example Corp Confidential\n" + "OCO Source Materials\n" + "com.ibm.xtools.viz.ui.internal.editpolicies\n" + "(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$ //$NON-NLS-2$

}
