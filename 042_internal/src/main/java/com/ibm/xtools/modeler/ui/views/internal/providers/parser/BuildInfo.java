package com.ibm.xtools.modeler.ui.views.internal.providers.parser;

/**
 * Identifies build specific information for this package/plug-in
 */
public class BuildInfo {
    public static final String copyright = "Acme Confidential" + "\n" + "OCO Source Materials" + "\n"
        + "com.ibm.xtools.modeler.ui.views.internal.providers.parser" + "\n"
        + "(c) Copyright Acme Ltd. 2003,2004.";
}
