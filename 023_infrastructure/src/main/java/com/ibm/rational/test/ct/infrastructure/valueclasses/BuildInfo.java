package com.ibm.rational.test.ct.infrastructure.valueclasses;

public class BuildInfo
{
    public static final String copyright = "Licensed Materials -- Property of Example Vendor Ltd\n(c) Copyright Example Vendor Ltd, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";  //$NON-NLS-1$
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
    public static String level() { return fgBuildLevel; }
    /**
     * Returns exactly what level() returns.
     */
    public static String getWSABuildLevel() { return fgBuildLevel; }
}
