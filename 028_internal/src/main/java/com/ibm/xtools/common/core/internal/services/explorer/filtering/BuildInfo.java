package com.ibm.xtools.common.core.internal.services.explorer.filtering;

public class BuildInfo {

	
/**
 * Copyright notice
 */
public static final String copyright = 
	"Example Corp Confidential\n" +
	"OCO Source Materials\n" +
	"com.ibm.xtools.common.core.internal.services.explorer.filtering\n" +
	"(c) Copyright Example Corp. 2003,2004.";
}
