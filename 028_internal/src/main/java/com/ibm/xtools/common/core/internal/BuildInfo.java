package com.ibm.xtools.common.core.internal;

/**
 * Build info entries for com.ibm.xtools.common.core.internal
 * 
 */
public class BuildInfo {

	/**
	 * Copyright notice for this plug-in
	 */
	static public final String copyright =

	"Acme Confidential" +

	"\nOCO Source Materials" +

	"\ncom.ibm.xtools.common.core.internal" +

	"\n(c) Copyright Acme Ltd. 2003,2004.";
}
