package com.ibm.xtools.modeler.internal.ui.properties;

public class BuildInfo {
    public static final String copyright = "Example Confidential\n" +
                                           "OCO Source Materials\n" +
                                           "com.ibm.xtools.modeler.internal.ui.properties\n" +
                                           "(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
