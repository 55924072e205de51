/*
 * Stands in for the outside relational data tooling's database editors plug-in, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.rdbedit;

import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;

/**
 * The plug-in of the database, schema and table editors.
 */
public final class RDBEditPlugin {

	private static final RDBEditPlugin INSTANCE = new RDBEditPlugin();

	private RDBEditPlugin() {
	}

	/** @return the plug-in */
	public static RDBEditPlugin getRDBEditPlugin() {
		return INSTANCE;
	}

	/** @return the factory of schema model elements */
	public RDBSchemaFactory getRDBSchemaFactory() {
		return RDBSchemaFactoryImpl.INSTANCE;
	}
}
