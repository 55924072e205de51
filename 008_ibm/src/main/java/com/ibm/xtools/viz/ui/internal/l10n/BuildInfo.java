package com.ibm.xtools.viz.ui.internal.l10n;

public class BuildInfo {

    /**
     * Holds the legal notice for this package as a constant string, with no behavior attached.
     */
    public static final String copyright ="Acme Confidential\n" + //$NON-NLS-1$
	"OCO Source Materials\n" + //$NON-NLS-1$
	"com.ibm.xtools.viz.ui.internal.l10n\n" + //$NON-NLS-1$
	"(c) Copyright Acme Corp. 2003,2004."; //$NON-NLS-1$
}
