package com.ibm.xtools.uml.diagram.internal.decorators;

/**
 * Cheesy build info.
 * 
 */
public class BuildInfo {
    /**
     * Fixed notice text held as a constant, and no logic in this file reads it.
     */
    public static final String copyright = "IBM Confidential\n" //$NON-NLS-1$
        + "OCO Source Materials\n" //$NON-NLS-1$
        + "com.ibm.xtools.uml.diagram.internal.decorators\n" //$NON-NLS-1$
        + "(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$
}
