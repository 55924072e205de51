package com.ibm.xtools.viz.j2se.ui.internal.am.preferences;

/**
 * Build Information class
 */
public class BuildInfo {
    /**
     * NON-NLS markers exclude these literals from string externalization.
     */
    public static final String copyright = "Example Vendor Confidential\n" + //$NON-NLS-1$
        "OCO Source Materials\n" + //$NON-NLS-1$
        "com.ibm.xtools.viz.j2se.ui.internal.am.preferences\n" + //$NON-NLS-1$
        "(c) Copyright Example Vendor Corp. 2003,2004."; //$NON-NLS-1$
}
