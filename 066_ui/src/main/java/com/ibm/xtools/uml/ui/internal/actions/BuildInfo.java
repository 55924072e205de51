package com.ibm.xtools.uml.ui.internal.actions;

/**
 * This class contains build specific information.
 */
public class BuildInfo {

    /**
     * Same constant text as the other BuildInfo, with this package's name embedded.
     */
    public static final String copyright = "Acme Confidential" + "\n" + //$NON-NLS-1$
            "OCO Source Materials" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
            "com.ibm.xtools.uml.ui.internal.actions" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
            "(c) Copyright Acme Ltd. 2003,2004."; //$NON-NLS-1$
}
