package com.ibm.xtools.viz.ui.internal.wizards;

/**
 * This class includes build information
 * 
 */
public class BuildInfo {

    /**
     * Build information in text format.
     */
    public static final String copyright = "Acme Confidential" //$NON-NLS-1$
    + "\nOCO Source Materials" //$NON-NLS-1$
    + "\ncom.ibm.xtools.viz.ui.internal.wizards" //$NON-NLS-1$
    + "\n(c) Copyright Acme Corp. 2003,2004."; //$NON-NLS-1$

}
