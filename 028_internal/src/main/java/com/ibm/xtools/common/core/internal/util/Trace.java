package com.ibm.xtools.common.core.internal.util;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Tracing for the plug-ins: a message is written to the plug-in's log (as an
 * information entry) when the plug-in is debugging and the named debug option
 * is set to <code>true</code>.
 */
public class Trace {

	private static final String PREFIX_CATCHING = "CAUGHT "; //$NON-NLS-1$

	private static final String PREFIX_THROWING = "THROWN "; //$NON-NLS-1$

	private static final String PREFIX_ENTERING = "ENTERING "; //$NON-NLS-1$

	private static final String PREFIX_EXITING = "EXITING "; //$NON-NLS-1$

	private static final String PREFIX_CHANGING = "CHANGING "; //$NON-NLS-1$

	/**
	 * Static members only.
	 */
	protected Trace() {
		// The constructor is protected rather than private, so subclasses can add tracing helpers.
		super();
	}

	/**
	 * Answers whether tracing is on for a plug-in's option.
	 *
	 * @param plugin the plug-in
	 * @param option the full name of the debug option
	 * @return <code>true</code> if the plug-in is debugging and the option is
	 *         <code>true</code>
	 */
	public static boolean shouldTrace(Plugin plugin, String option) {
		// A null plug-in, or one not debugging, never traces, and the option is not even read.
		if (plugin == null || !plugin.isDebugging()) {
			return false;
		}
		// Only an option value of "true", in any case, turns tracing on. An unset option (null)
		// turns it off.
		return Boolean.TRUE.toString().equalsIgnoreCase(Platform.getDebugOption(option));
	}

	/**
	 * Traces a message whenever the plug-in is debugging.
	 *
	 * @param plugin the plug-in
	 * @param message the message
	 */
	public static void trace(Plugin plugin, String message) {
		// This form checks no option. It traces whenever the plug-in is debugging.
		if (plugin != null && plugin.isDebugging()) {
			write(plugin, message, null);
		}
	}

	/**
	 * Traces a message when the option is on.
	 *
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param message the message
	 */
	public static void trace(Plugin plugin, String option, String message) {
		if (shouldTrace(plugin, option)) {
			write(plugin, message, null);
		}
	}

	/**
	 * Traces a caught exception.
	 *
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param clazz the class that caught it
	 * @param methodName the method that caught it
	 * @param throwable the exception
	 */
	public static void catching(Plugin plugin, String option, Class clazz, String methodName, Throwable throwable) {
		if (shouldTrace(plugin, option)) {
			// The exception goes into the text and into the status, so the log also keeps its
			// stack trace.
			write(plugin, PREFIX_CATCHING + describe(clazz, methodName) + ": " + throwable, throwable); //$NON-NLS-1$
		}
	}

	/**
	 * Traces a thrown exception.
	 *
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param clazz the class that throws it
	 * @param methodName the method that throws it
	 * @param throwable the exception
	 */
	public static void throwing(Plugin plugin, String option, Class clazz, String methodName, Throwable throwable) {
		if (shouldTrace(plugin, option)) {
			write(plugin, PREFIX_THROWING + describe(clazz, methodName) + ": " + throwable, throwable); //$NON-NLS-1$
		}
	}

	/**
	 * Traces the entry of a method.
	 *
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param clazz the class
	 * @param methodName the method
	 */
	public static void entering(Plugin plugin, String option, Class clazz, String methodName) {
		if (shouldTrace(plugin, option)) {
			write(plugin, PREFIX_ENTERING + describe(clazz, methodName), null);
		}
	}

	/**
	 * Traces the entry of a method with its parameter.
	 *
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param clazz the class
	 * @param methodName the method
	 * @param parameter the parameter
	 */
	public static void entering(Plugin plugin, String option, Class clazz, String methodName, Object parameter) {
		// The one parameter is wrapped in an array, so it prints as "with [value]".
		entering(plugin, option, clazz, methodName, new Object[] {parameter});
	}

	/**
	 * Traces the entry of a method with its parameters.
	 *
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param clazz the class
	 * @param methodName the method
	 * @param parameters the parameters
	 */
	public static void entering(Plugin plugin, String option, Class clazz, String methodName, Object[] parameters) {
		if (shouldTrace(plugin, option)) {
			// The message is built only when tracing is on, so calls that are off cost no string
			// work.
			StringBuffer buffer = new StringBuffer(PREFIX_ENTERING).append(describe(clazz, methodName)).append(" with ["); //$NON-NLS-1$
			for (int i = 0; i < parameters.length; i++) {
				if (i > 0) {
					buffer.append(", "); //$NON-NLS-1$
				}
				// A null parameter prints as "null". A null parameters array throws, but only when
				// tracing is on.
				buffer.append(parameters[i]);
			}
			write(plugin, buffer.append(']').toString(), null);
		}
	}

	/**
	 * Traces the exit of a method.
	 *
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param clazz the class
	 * @param methodName the method
	 */
	public static void exiting(Plugin plugin, String option, Class clazz, String methodName) {
		if (shouldTrace(plugin, option)) {
			write(plugin, PREFIX_EXITING + describe(clazz, methodName), null);
		}
	}

	/**
	 * Traces the exit of a method with its return value.
	 *
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param clazz the class
	 * @param methodName the method
	 * @param returnValue the value returned
	 */
	public static void exiting(Plugin plugin, String option, Class clazz, String methodName, Object returnValue) {
		if (shouldTrace(plugin, option)) {
			write(plugin, PREFIX_EXITING + describe(clazz, methodName) + " returning " + returnValue, null); //$NON-NLS-1$
		}
	}

	/**
	 * Traces the change of a value.
	 *
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param valueDescription what changes
	 * @param oldValue the old value
	 * @param newValue the new value
	 */
	public static void changing(Plugin plugin, String option, String valueDescription, Object oldValue, Object newValue) {
		if (shouldTrace(plugin, option)) {
			write(plugin, PREFIX_CHANGING + changed(valueDescription, oldValue, newValue), null);
		}
	}

	/**
	 * Traces the change of a value in a method.
	 *
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param clazz the class
	 * @param methodName the method
	 * @param valueDescription what changes
	 * @param oldValue the old value
	 * @param newValue the new value
	 */
	public static void changing(Plugin plugin, String option, Class clazz, String methodName, String valueDescription, Object oldValue, Object newValue) {
		if (shouldTrace(plugin, option)) {
			write(plugin, PREFIX_CHANGING + describe(clazz, methodName) + ": " //$NON-NLS-1$
				+ changed(valueDescription, oldValue, newValue), null);
		}
	}

	private static String changed(String valueDescription, Object oldValue, Object newValue) {
		// The description and values are format arguments, not the pattern, so quotes or braces in
		// them print as they are. Null values print as "null".
		return MessageFormat.format("{0} from {1} to {2}", //$NON-NLS-1$
			new Object[] {valueDescription, String.valueOf(oldValue), String.valueOf(newValue)});
	}

	private static String describe(Class clazz, String methodName) {
		// A null class is shown as "?" rather than throwing.
		return (clazz == null ? "?" : clazz.getName()) + '#' + methodName; //$NON-NLS-1$
	}

	/**
	 * Writes a trace entry to the plug-in's log.
	 */
	private static void write(Plugin plugin, String message, Throwable throwable) {
		// Entries are logged as INFO with code OK under the bundle's symbolic name. A null message
		// is written as "null".
		plugin.getLog().log(new Status(IStatus.INFO, plugin.getBundle().getSymbolicName(), IStatus.OK,
			String.valueOf(message), throwable));
	}
}
