package com.ibm.r2a.internal.refactoring.utils;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Contains core {@link IStatus} utilities.
 */
public final class CoreRuntimeUtils {
	private CoreRuntimeUtils() {
	}

	/**
	 * Returns a status representing an error.
	 * 
	 * @return a status representing an error.
	 */
	public static IStatus createErrorStatus(String message) {
		return createStatus(IStatus.ERROR, message);
	}

	/**
	 * Returns a status representing an informational message.
	 * 
	 * @return a status representing an informational message.
	 */
	public static IStatus createInfoStatus(String message) {
		return createStatus(IStatus.INFO, message);
	}

	/**
	 * Returns a status representing no errors.
	 * 
	 * @return a status representing no errors.
	 */
	public static IStatus createOkStatus() {
		// The OK status carries an empty message rather than null.
		return createStatus(IStatus.OK, "");
	}

	/**
	 * Returns a status representing a warning message.
	 * 
	 * @return a status representing a warning message.
	 */
	public static IStatus createWarningStatus(String message) {
		return createStatus(IStatus.WARNING, message);
	}

	/**
	 * Finds the most severe status in an array. If the array is empty,
	 * <code>OK</code> will be returned. Otherwise the most sever status (e.g.
	 * <code>ERROR</code>) will be returned.
	 * 
	 * @param statuses -
	 *            an array of statuses to find the most severe from.
	 */
	public static IStatus findMostSevere(IStatus[] statuses) {
		// Starting from OK means an empty array yields OK, and a null array throws
		// NullPointerException at the length check.
		IStatus result = createOkStatus();
		for (int i = 0; i < statuses.length; i++) {
			// Ties keep the earlier status, so among equally severe entries the first one in the
			// array wins.
			result = findMostSevere(result, statuses[i]);
		}
		return result;
	}

	/**
	 * Finds the most severe status in two statuses. If both statuses are
	 * <code>OK</code>, <code>OK</code> will be returned.
	 * 
	 * @param status1 -
	 *            status to compare for severity.
	 * @param status2 —
	 *            status to compare for severity.
	 * @return the status with the larger severity level.
	 */
	public static IStatus findMostSevere(IStatus status1, IStatus status2) {
		// Uses >=, so on equal severity the first argument is returned; neither argument may be
		// null.
		return status1.getSeverity() >= status2.getSeverity() ? status1
				: status2;
	}

	/**
	 * Returns a status with the specified severity and message.
	 * 
	 * @param severity -
	 *            a severity for the returned status.
	 * @param message -
	 *            a status message.
	 */
	private static IStatus createStatus(int severity, String message) {
		// Every status carries this plugin's bundle symbolic name and code 0, so the plugin must
		// be active when any factory here is called.
		return new Status(severity, R2ARuleEnginePlugin.getDefault().getBundle().getSymbolicName(), 0,
				message, null);
	}
}
