/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.core.ui;

import com.ibm.etools.rsc.RSCPlugin;

/**
 * The data tooling core user interface plug-in: its messages.
 */
public class RSCCoreUIPlugin {

	public static String getString(String key) {
		return RSCPlugin.getString(key);
	}
}
