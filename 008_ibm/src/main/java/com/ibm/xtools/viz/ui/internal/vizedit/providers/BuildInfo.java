package com.ibm.xtools.viz.ui.internal.vizedit.providers;

/**
 * This class includes build information
 * 
 */
public class BuildInfo {

    /**
     * Build information in text format
     */
    public static final String copyright = "Acme Confidential" 
    + "\nOCO Source Materials"
    + "\ncom.ibm.xtools.viz.ui.internal.vizedit.providers" 
    + "\n(c) Copyright Acme Corp. 2003,2004.";
}
