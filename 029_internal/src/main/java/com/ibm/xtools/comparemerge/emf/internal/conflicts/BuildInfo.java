package com.ibm.xtools.comparemerge.emf.internal.conflicts;

/**
 * Holds only a constant build notice; nothing in this class is read at run time.
 */
public class BuildInfo {

	/**
	 * Information about this build
	 */
	public static final String copyright =


	"Example Vendor Confidential\n" +
	"OCO Source Materials\n" +
	"com.ibm.xtools.comparemerge.emf.internal.conflicts\n" +
	"(c) Copyright Example Vendor 2003,2004."


	;


}
