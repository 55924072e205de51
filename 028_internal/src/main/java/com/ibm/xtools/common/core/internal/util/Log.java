package com.ibm.xtools.common.core.internal.util;

import com.ibm.etools.common.logging.loggers.CommonBaseEventLog;
import com.ibm.etools.common.logging.loggers.ICommonBaseEventLog;
import com.ibm.xtools.common.core.internal.CommonCoreDebugOptions;
import com.ibm.xtools.common.core.internal.CommonCorePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Allows for simple and common logging used by all plugins/features.
 * <p>
 * <b>Note:</b> Log relies on the use of Common Base Event integration at runtime.
 *  
 * @see com.ibm.etools.common.logging.loggers.ICommonBaseEventLog
 */
public class Log {
	
	/**
	 * Created when the class loads, so it needs the common core plugin to be active. Every entry
	 * goes to this one log, whichever plugin is passed.
	 */
	private final static ICommonBaseEventLog commonBaseEventLog = new CommonBaseEventLog(CommonCorePlugin.getDefault().getBundle());
	
	/**
	 * Returns the CBE logger associated with <code>CommonCorePlugin</code>.
	 * 
	 * @return The CBE logger.
	 */
	protected static ICommonBaseEventLog getDefault() {
		return commonBaseEventLog;
	}

	
	/**
	 * Log an error or warning status for this plugin.
	 * Logging will only occur if the severity of hte status is set to error or warning.
	 * @param plugin The plugin which is originating the log entry.
	 * @param status Information about the status being logged.
	 */
    public static void log(Plugin plugin, IStatus status) {
		// The plugin argument is ignored here. The severity of the status alone decides whether it
		// is logged.
		switch (status.getSeverity()) {
			case IStatus.WARNING: // intentional fall-through
			case IStatus.ERROR:
				getDefault().log(status);
			// Warning falls through to error, and error falls into the empty default, so no break
			// is needed.
			default:
				// Don't log info/cancel/ok status severities
		}
    }

    /**
	 * Log a message of the given severity and code for this plugin.
	 * @param plugin The plugin which is originating the log entry.
	 * @param severity The severity being logged.
	 * @param code The code of the status being logged.
	 * @param message The status message. 
	 */
    public static void log(Plugin plugin, int severity, int code, String message) {
		log(plugin, severity, code, message, null);
    }

    /**
	 * Log a message of the given severity and code for this plugin.
	 * @param plugin The plugin which is originating the log entry.
	 * @param severity The severity being logged.
	 * @param code The code of the status being logged.
	 * @param message The status message. 
	 * @param t The associated throwable which is a cause of the status.
	 */
    public static void log(Plugin plugin, int severity, int code, String message, Throwable t) {
		String msg = (message == null) ? "" : message; //$NON-NLS-1$
    	try {
    		// The Status constructor may throw IllegalArgumentException, for example on an
    		// unusable severity. That failure is traced and then logged as an error instead.
    		log(plugin, new Status(severity, plugin.getDescriptor().getUniqueIdentifier(), code, msg, t));
    	}
    	catch (IllegalArgumentException iae) {
    		Trace.catching(CommonCorePlugin.getDefault(), CommonCoreDebugOptions.EXCEPTIONS_CATCHING, getDefault().getClass(), "log", iae); //$NON-NLS-1$
    		// The recovery entry uses ERROR, a valid severity, so this path is not entered again.
    		error(CommonCorePlugin.getDefault(), 5, "log", iae); //$NON-NLS-1$
    	}
    }
    
    /**
	 * Log an error message for this plugin.
	 * @param plugin The plugin which is originating the log entry.
	 * @param code The code of the status being logged.
	 * @param message The status message. 
	 */
    public static void error(Plugin plugin, int code, String message) {
    	error(plugin, code, message, null);
    }

    /**
	 * Log an error message for this plugin.
	 * @param plugin The plugin which is originating the log entry.
	 * @param code The code of the status being logged.
	 * @param message The status message. 
	 * @param t The associated throwable which is a cause of the status.
	 */
    public static void error(Plugin plugin, int code, String message, Throwable t) {
    	log(plugin, IStatus.ERROR, code, message, t);
    }
    
    /**
	 * Log a warning message for this plugin.
	 * @param plugin The plugin which is originating the log entry.
	 * @param code The code of the status being logged.
	 * @param message The status message. 
	 */
    public static void warning(Plugin plugin, int code, String message) {
    	warning(plugin, code, message, null);
    }

    /**
	 * Log a warning message for this plugin.
	 * @param plugin The plugin which is originating the log entry.
	 * @param code The code of the status being logged.
	 * @param message The status message. 
	 * @param t The associated throwable which is a cause of the status.
	 */
    public static void warning(Plugin plugin, int code, String message, Throwable t) {
    	log(plugin, IStatus.WARNING, code, message, t);
    }
    
    /**
	 * Log an informational message for this plugin.
	 * @param plugin The plugin which is originating the log entry.
	 * @param code The code of the status being logged.
	 * @param message The status message. 
	 */
    public static void info(Plugin plugin, int code, String message) {
    	info(plugin, code, message, null);
    }

    /**
	 * Log an informational message for this plugin.
	 * @param plugin The plugin which is originating the log entry.
	 * @param code The code of the status being logged.
	 * @param message The status message. 
	 * @param t The associated throwable which is a cause of the status.
	 */
    public static void info(Plugin plugin, int code, String message, Throwable t) {
    	// Passes INFO, which log(Plugin, IStatus) filters out, so these calls never write
    	// anything.
    	log(plugin, IStatus.INFO, code, message, t);
    }
}
