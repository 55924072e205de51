/*
 * Stands in for the outside J2EE tooling's EJB plug-in, which no registry serves: written from
 * its callers.
 */
package com.ibm.etools.ejb.plugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The EJB tooling's plug-in: it makes its error statuses.
 */
public class EjbPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.ejb"; //$NON-NLS-1$

	public static IStatus createErrorStatus(String message, Throwable exception) {
		return new Status(IStatus.ERROR, PLUGIN_ID, 0, message, exception);
	}
}
