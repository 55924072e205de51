package com.ibm.xtools.viz.ui.internal.providers;

public class BuildInfo {
    public static final String copyright = "IBM Confidential\nOCO Source Materials\n"
            + "com.ibm.xtools.viz.ui.internal.providers\n"
            + "(c) Copyright IBM Corp. 2003,2004.";
}
