package com.ibm.xtools.comparemerge.emf.internal.util;

public class BuildInfo {
	public static final String copyright = "Example Corp Confidential" + "\n" + "OCO Source Materials" + "\n" + "com.ibm.xtools.comparemerge.emf.internal.util" + "\n" + "(c) Copyright Example Corp. 2003,2004.";
}
