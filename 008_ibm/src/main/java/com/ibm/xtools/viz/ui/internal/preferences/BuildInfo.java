package com.ibm.xtools.viz.ui.internal.preferences;

public class BuildInfo {
    public static final String copyright = "IBM Confidential\nOCO Source Materials\n"
            + "com.ibm.xtools.viz.ui.internal.preferences\n"
            + "(c) Copyright IBM Corp. 2003,2004.";
}
