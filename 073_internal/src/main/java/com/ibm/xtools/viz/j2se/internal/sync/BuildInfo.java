package com.ibm.xtools.viz.j2se.internal.sync;

/**
 * <b>This class is used to provide build information.</b>
 */
public class BuildInfo
{

    /**
     * Internal use only. Copyright notice.
     */
    public static final String copyright =
        "Acme Confidential\nOCO Source Materials\ncom.ibm.xtools.viz.j2se.internal.sync" //$NON-NLS-1$
            + "\n(c) Copyright Acme Software Ltd. 2003,2004."; //$NON-NLS-1$
}
