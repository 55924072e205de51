package com.ibm.xtools.viz.j2se.ui.internal.commands;

/**
 * Class holding build attributes.
 */

public class BuildInfo {

/**
 * Copyright string
 */
public static final String copyright = "Acme Confidential\nOCO Source Materials\ncom.ibm.xtools.viz.j2se.ui.internal.commands\n(c) Copyright Acme Software 2003,2004."; //$NON-NLS-1$


}
