/*
 * Stands in for the outside data tooling's stored procedure builder plug-in, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.subuilder;

/**
 * The plug-in of the stored procedure and user-defined function builder.
 */
public final class SUBuilderPlugin {

	private SUBuilderPlugin() {
	}

	/** @return whether the builder works for DB2 V8 databases: its only mode here */
	public static boolean isDB2V8() {
		return true;
	}
}
