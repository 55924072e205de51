/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.core.ui.extensions;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.RSCPlugin;

/**
 * The data tooling user interface extensions plug-in: its messages, and the reloading of
 * database elements into the navigator.
 */
public class RSCCoreUIExtensionsPlugin extends RSCPlugin {

	private static final RSCCoreUIExtensionsPlugin INSTANCE = new RSCCoreUIExtensionsPlugin();

	public static RSCCoreUIExtensionsPlugin getRSCCoreUIPlugin() {
		return INSTANCE;
	}

	/**
	 * The database and schema as the navigator holds them, or <code>null</code> when it holds no
	 * other copy (there is no navigator here, so the given ones stay).
	 */
	public Object[] reloadReferences(RDBDatabase database, RDBSchema schema) {
		return null;
	}
}
