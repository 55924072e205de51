package com.ibm.xtools.common.core.internal.command;

/**
 * Build info entries for com.ibm.xtools.common.core.internal.command
 * 
 */
public class BuildInfo {

	/**
	 * Copyright notice for this plug-in
	 */
	static public final String copyright =

	"Acme Confidential" +

	"\nOCO Source Materials" +

	"\ncom.ibm.xtools.common.core.internal.command" +

	"\n(c) Copyright Acme Ltd. 2003,2004.";
}
