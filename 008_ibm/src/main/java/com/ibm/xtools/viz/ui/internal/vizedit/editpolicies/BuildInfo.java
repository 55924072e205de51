package com.ibm.xtools.viz.ui.internal.vizedit.editpolicies;

public class BuildInfo {
	static public final String copyright = "Acme Confidential\n" +
	"OCO Source Materials\n" +
	"com.ibm.xtools.viz.ui.internal.vizedit.editpolicies\n" +
	"(c) Copyright Acme Inc. 2003,2004.";
}
