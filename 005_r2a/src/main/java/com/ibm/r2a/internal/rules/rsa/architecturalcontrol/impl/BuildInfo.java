package com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl;

public class BuildInfo
{
    public final static String copyright = "Licensed Materials -- Property of Sample Vendor\n"
                                         + "(c) Copyright Sample Vendor, 2001,2003\n"
                                         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
