package com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies;

public class BuildInfo {
    public static final String copyright = 
        "Example Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
        "com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies\n" + //$NON-NLS-1$
        "(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
