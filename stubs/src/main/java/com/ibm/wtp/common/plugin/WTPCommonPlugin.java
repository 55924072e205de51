/*
 * Stands in for the outside J2EE tooling API (its common plug-in), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.common.plugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Makes the statuses of the operation framework.
 */
public class WTPCommonPlugin {

	public static final String PLUGIN_ID = "com.ibm.wtp.common"; //$NON-NLS-1$

	public static final IStatus OK_STATUS = Status.OK_STATUS;

	public static IStatus createErrorStatus(String message) {
		return new Status(IStatus.ERROR, PLUGIN_ID, message);
	}

	public static IStatus createWarningStatus(String message) {
		return new Status(IStatus.WARNING, PLUGIN_ID, message);
	}
}
