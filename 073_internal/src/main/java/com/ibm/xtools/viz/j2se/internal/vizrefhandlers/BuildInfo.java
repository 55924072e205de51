package com.ibm.xtools.viz.j2se.internal.vizrefhandlers;

public class BuildInfo {
	public static final String copyright = "IBM Confidential\nOCO Source Materials\ncom.ibm.xtools.viz.j2se.internal.vizrefhandlers\n(c) Copyright IBM Corp. 2003,2004.";

}
