package com.ibm.r2a.internal.rules.rsa.fix.tangle;

/**
 * <p>
 * Support for build info collection.
 * </p>
 */
public final class BuildInfo
{
    public static final String copyright = "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
            + "(c) Copyright International Business Machines Corporation, 2001,2003\n" //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
