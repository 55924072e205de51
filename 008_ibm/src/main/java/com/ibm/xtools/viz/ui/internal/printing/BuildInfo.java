package com.ibm.xtools.viz.ui.internal.printing;

public class BuildInfo {
    public static final String copyright = "IBM Confidential\nOCO Source Materials\n"
            + "com.ibm.xtools.viz.ui.internal.printing\n"
            + "(c) Copyright IBM Corp. 2003,2004.";
}
