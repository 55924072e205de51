/*
 * Stands in for the outside J2EE tooling API (its J2EE core plug-in), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.plugin;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The J2EE core: the bundle that holds the J2EE models, and what the workbench supports of them.
 */
public class J2EEPlugin {

	private static final J2EEPlugin INSTANCE = new J2EEPlugin();

	public static J2EEPlugin getDefault() {
		return INSTANCE;
	}

	/** The bundle of the J2EE models (<code>null</code> outside a running platform). */
	public Bundle getBundle() {
		return FrameworkUtil.getBundle(J2EEPlugin.class);
	}

	/** Whether EJB projects are supported: the EJB model is here. */
	public static boolean isEJBSupportAvailable() {
		return true;
	}

	/** Whether the user works as a developer (who may change beans' keys): always. */
	public static boolean hasDevelopmentRole() {
		return true;
	}
}
