/*
 * Stands in for the outside J2EE tooling API (its logger), which no registry serves: written from
 * its callers.
 */
package com.ibm.wtp.common.logger.proxy;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Logs messages and exceptions to the platform log (to standard error when the platform is not
 * running).
 */
public class Logger {

	private static final String PLUGIN_ID = "com.ibm.wtp.common"; //$NON-NLS-1$

	private static final Logger INSTANCE = new Logger();

	public static Logger getLogger() {
		return INSTANCE;
	}

	private void log(int severity, Object message) {
		Throwable exception = message instanceof Throwable ? (Throwable) message : null;
		String text = exception != null ? String.valueOf(exception.getMessage()) : String.valueOf(message);
		if (Platform.isRunning()) {
			ILog log = Platform.getLog(Logger.class);
			log.log(new Status(severity, PLUGIN_ID, text, exception));
		} else {
			System.err.println(text);
			if (exception != null)
				exception.printStackTrace();
		}
	}

	public void log(Object message) {
		log(IStatus.INFO, message);
	}

	public void logInfo(Object message) {
		log(IStatus.INFO, message);
	}

	public void logWarning(Object message) {
		log(IStatus.WARNING, message);
	}

	public void logError(Object message) {
		log(IStatus.ERROR, message);
	}
}
