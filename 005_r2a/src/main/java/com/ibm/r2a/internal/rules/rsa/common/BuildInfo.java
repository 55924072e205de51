package com.ibm.r2a.internal.rules.rsa.common;

/**
 * <p>
 * Support for build info collection.
 * </p>
 */
public final class BuildInfo
{
    /**
     * Constant text only; no code in these files reads it.
     */
    public static final String copyright = "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
            + "(c) Copyright International Business Machines Corporation, 2001,2003\n" //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
