package com.ibm.xtools.modeler.internal.ui.properties.stereotype;

public class BuildInfo {
	public static final String copyright =
"IBM Confidential\n" +
"OCO Source Materials\n" +
"com.ibm.xtools.modeler.internal.ui.properties.stereotype\n" +
"(c) Copyright IBM Corp. 2003,2004.";
}
