package com.ibm.xtools.uml.diagram.internal.providers;

/**
 * 
 * The BuildInfo class provides build information for this plugin
 *  
 */
public class BuildInfo
{
    /**
     * Constant text only; each string piece is marked non-externalized.
     */
    public static final String copyright = "IBM Confidential\n"
        + //$NON-NLS-1$
        "OCO Source Materials\n" + //$NON-NLS-1$
"com.ibm.xtools.uml.diagram.internal.providers\n" + //$NON-NLS-1$
        "(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$
}
