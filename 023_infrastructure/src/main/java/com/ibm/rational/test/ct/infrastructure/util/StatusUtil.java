/*
 * Builds Status objects and picks the highest-severity status from a pair or an array. Array scans
 * start from an OK status, so an empty array yields OK.
 */
package com.ibm.rational.test.ct.infrastructure.util;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class StatusUtil {

	public static IStatus findMostSevere(IStatus[] status) {
		IStatus result = createOKStatus();
		for (int i = 0; i < status.length; i++) {
			result = findMostSevere(result, status[i]);
		}
		return result;
	}

	public static IStatus findMostSevere(IStatus status, IStatus incomingStatus) {
		// Ties keep the first argument, so in an array scan the earliest of equally severe
		// statuses wins.
		if (status.getSeverity() >= incomingStatus.getSeverity()) {
			return status;
		}
		return incomingStatus;
	}

	public static IStatus createStatus(String message, int severity, String pluginId) {
		return new Status(severity, pluginId, severity, message, null);
	}

	public static IStatus createOKStatus() {
		return createStatus("", IStatus.OK, InfrastructurePlugin.getDefault().getBundle().getSymbolicName()); //$NON-NLS-1$
	}
}
