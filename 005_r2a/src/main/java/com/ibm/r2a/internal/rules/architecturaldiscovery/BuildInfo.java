package com.ibm.r2a.internal.rules.architecturaldiscovery;

public class BuildInfo {
    /**
     * The constant is public final static, so it is inlined into any class that reads it.
     */
    public final static String copyright = "Licensed Materials -- Property of Sample Vendor Ltd\n" +
                                     "(c) Copyright Sample Vendor Ltd, 2001,2003" +
                                     "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
}
