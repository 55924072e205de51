/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.extensions;

import com.ibm.etools.rsc.RSCPlugin;

/**
 * The data tooling extensions plug-in: it hands on to {@link RSCPlugin}.
 */
public class RSCExtensionsPlugin extends RSCPlugin {

	private static final RSCExtensionsPlugin INSTANCE = new RSCExtensionsPlugin();

	public static RSCPlugin getRSCPlugin() {
		return INSTANCE;
	}
}
