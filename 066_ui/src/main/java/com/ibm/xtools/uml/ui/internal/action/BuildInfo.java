package com.ibm.xtools.uml.ui.internal.action;

/**
 * This class contains build specific information.
 */
public class BuildInfo {

    /**
     * Constant text with no behaviour; the package name inside it matches this file's package and
     * must be kept in step if the class moves.
     */
    public static final String copyright =
	    "Acme Confidential" + "\n" + //$NON-NLS-1$
	            "OCO Source Materials" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
	            "com.ibm.xtools.uml.ui.internal.action" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
	            "(c) Copyright Acme Ltd. 2003,2004."; //$NON-NLS-1$
}
