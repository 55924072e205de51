package com.ibm.xtools.common.core.internal.util;

import com.ibm.xtools.common.core.internal.CommonCoreDebugOptions;
import com.ibm.xtools.common.core.internal.CommonCorePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Allows for simple and common logging used by all plugins/features.
 * Entries go to the log of the plugin passed (the common core plugin's when none is).
 */
public class Log {
	
	/**
	 * Returns the plugin whose log takes an entry.
	 * 
	 * @param plugin The plugin passed by the caller, or <code>null</code>.
	 * @return The plugin, or the common core plugin when none is passed.
	 */
	protected static Plugin getDefault(Plugin plugin) {
		return plugin != null ? plugin : CommonCorePlugin.getDefault();
	}

	
	/**
	 * Log an error, warning or information status for this plugin.
	 * Logging will only occur if the severity of the status is error, warning or info.
	 * @param plugin The plugin which is originating the log entry.
	 * @param status Information about the status being logged.
	 */
    public static void log(Plugin plugin, IStatus status) {
		Plugin logPlugin = getDefault(plugin);
		switch (status.getSeverity()) {
			case IStatus.INFO: // intentional fall-through
			case IStatus.WARNING:
			case IStatus.ERROR:
				if (logPlugin != null) {
					logPlugin.getLog().log(status);
				}
				break;
			default:
				// Don't log cancel/ok status severities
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
		if (getDefault(plugin) == null) {
			// no plugin is running, so there is no log to write to
			return;
		}
    	try {
    		// The Status constructor may throw IllegalArgumentException, for example on an
    		// unusable severity. That failure is traced and then logged as an error instead.
    		log(plugin, new Status(severity, getDefault(plugin).getBundle().getSymbolicName(), code, msg, t));
    	}
    	catch (IllegalArgumentException iae) {
    		Trace.catching(CommonCorePlugin.getDefault(), CommonCoreDebugOptions.EXCEPTIONS_CATCHING, Log.class, "log", iae); //$NON-NLS-1$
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
    	log(plugin, IStatus.INFO, code, message, t);
    }
}
