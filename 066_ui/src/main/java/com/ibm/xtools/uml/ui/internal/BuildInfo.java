package com.ibm.xtools.uml.ui.internal;

/**
 * Holds the copyright notice for this plugin.
 * 
 */
public class BuildInfo {

    /** The Copyright String. */
    public static final String copyright = "Example Corp Confidential\n" + "OCO Source Materials\n" + "com.ibm.xtools.uml.ui.internal\n" + "(c) Copyright Example Corp 2003,2004."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
}
