package com.ibm.rational.test.ct.infrastructure.log;

import com.ibm.etools.common.logging.internal.util.Constants;
import com.ibm.etools.common.logging.loggers.CommonBaseEventLog;
import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;

/**
 * This class provides logging functions to Rational support tools.  
 * Messages are written to the Eclipse Platform's plugin log.
 * <p>
 * The messages are formatted to:
 * <pre>
 *     "IWAH9999S Msg" -- ERROR severity
 *     "IWAH9999W Msg" -- WARNING severity
 *     "IWAH9999I Msg" -- other severities (e.g., INFO)
 * </pre>
 * The variants that take no status code log nothing.
 */
public class Log {
	
	/**
	 * Every logged message starts with this prefix followed by a four-digit id and a severity
	 * letter.
	 */
	private static final String CTA_MESSAGE_PREFIX = "IWAH";

	private static CommonBaseEventLog cbeLog = null;
	private static ILog pluginLog = null;

	/**
	 * Format the message to include the message prefix,
	 * the message ID and the severity.
	 * 
	 * @param id the message ID
	 * @param msg the message
	 * @param severity the severity (IStatus severity value)
	 */
	private static String format(int id, String msg, int severity)
	{
		/*
		 * "IWAHnnnnx Msg"
		 */
		StringBuffer sb = new StringBuffer(10 + msg.length());
		sb.append(CTA_MESSAGE_PREFIX);
		// An id of 10000 or more puts all its higher digits here, so id 12345 gives "12345". A
		// negative id gives minus signs between digits.
		int v = id / 1000;
		sb.append(v);
		id = id % 1000;
		v = id / 100;
		sb.append(v); 
		id = id % 100;
		v = id / 10;
		sb.append(v);
		id = id % 10;
		sb.append(id);
		// Any severity other than ERROR or WARNING, such as INFO, OK or CANCEL, is marked 'I'.
		switch (severity)
		{
		case IStatus.ERROR:
			sb.append('S');
			break;
		case IStatus.WARNING:
			sb.append('W');
			break;
		default:
			sb.append('I');
			break;
		}
		sb.append(' ');
		// A null msg throws NullPointerException when the buffer is sized above, before this
		// append is reached.
		sb.append(msg);
		return sb.toString();
	}

	/**
	 * Internal error without a status code; nothing is logged.
	 * 
	 * @param plugin the plugin in which
	 * @param msg the message
	 */
	public static void error(Plugin plugin, String msg)
	{
	}
	
	/**
	 * Internal error during test and similar status.  
	 * Requires specific IStatus status code to be passed.
	 * 
	 * @param plugin the plugin in which
	 * @param code the status-code, which must be unique
	 * @param msg the message
	 */
	public static void error(Plugin plugin, int code, String msg)
	{
		// The message gets its prefix added in logStatus; pass the bare text only.
		logStatus(plugin, code, msg, null, IStatus.ERROR);
	}

	/**
	 * Internal error without a status code; nothing is logged.
	 * 
	 * @param plugin the plugin in which
	 * @param msg the message
	 * @param t the catchable throwable
	 */
	public static void error(Plugin plugin, String msg, Throwable t)
	{
	}

	/**
	 * Internal error during test and similar status.  
	 * Requires specific IStatus status code to be passed.
	 * 
	 * @param plugin the plugin in which
	 * @param code the status-code (code is plugin-specific)
	 * @param msg the message
	 * @param t the catchable throwable
	 */
	public static void error(Plugin plugin, int code, String msg, Throwable t)
	{
		logStatus(plugin, code, msg, t, IStatus.ERROR);
	}

	/**
	 * Warning without a status code; nothing is logged.
	 * 
	 * @param plugin the plugin in which
	 * @param msg the message
	 */
	public static void warning(Plugin plugin, String msg)
	{
	}	

	/**
	 * Store warning logs.
	 * 
	 * @param plugin the plugin in which
	 * @param code the status-code (code is plugin-specific)
	 * @param msg the message
	 */
	public static void warning(Plugin plugin, int code, String msg)
	{
		logStatus(plugin, code, msg, null, IStatus.WARNING);
	}	

	/**
	 * Warning without a status code; nothing is logged.
	 * 
	 * @param plugin the plugin in which
	 * @param msg the message
	 * @param t the catchable throwable
	 */
	public static void warning(Plugin plugin, String msg, Throwable t)
	{
	}	

	/**
	 * Store warning logs.
	 * 
	 * @param plugin the plugin in which
	 * @param code the status-code (code is plugin-specific)
	 * @param msg the message
	 * @param t the catchable throwable
	 */
	public static void warning(Plugin plugin, int code, String msg, Throwable t)
	{
		logStatus(plugin, code, msg, t, IStatus.WARNING);
	}	

	/**
	 * Informational message without a status code; nothing is logged.
	 * 
	 * @param plugin the plugin in which
	 * @param msg the message
	 */
	public static void info(Plugin plugin, String msg)
	{
	}	

	/**
	 * Store informational logs.
	 * 
	 * @param plugin the plugin in which
	 * @param code the status-code (code is plugin-specific)
	 * @param msg the message
	 */
	public static void info(Plugin plugin, int code, String msg)
	{
		logStatus(plugin, code, msg, null, IStatus.INFO);
	}	

	/**
	 * Informational message without a status code; nothing is logged.
	 * 
	 * @param plugin the plugin in which
	 * @param msg the message
	 * @param t the catchable throwable
	 */
	public static void info(Plugin plugin, String msg, Throwable t)
	{
	}	

	/**
	 * Store informational logs.
	 * 
	 * @param plugin the plugin in which
	 * @param code the status-code (code is plugin-specific)
	 * @param msg the message
	 * @param t the catchable throwable
	 */
	public static void info(Plugin plugin, int code, String msg, Throwable t)
	{
		logStatus(plugin, code, msg, t, IStatus.INFO);
	}	

	/**
	 * Throws a CoreException carrying an error Status.
	 * 
	 * @param plugin the plugin in which
	 * @param msg the message; null gets a default message
	 * @throws CoreException the Status equivalent
	 */
	public static void throwException(Plugin plugin, String msg)
		throws CoreException
	{
		// The status code is always 0 here, unlike logStatus, which uses the caller's code.
		Status status = new Status(IStatus.ERROR,
				plugin.getBundle().getSymbolicName(),
				0, msg != null ? msg : "(no message)", null);
		throw new CoreException(status);
	}

	/**
	 * Throws a CoreException carrying an error Status.
	 * 
	 * @param plugin the plugin in which
	 * @param msg the message; null gets a default message
	 * @param ex the exception (cause)
	 * @throws CoreException the Status equivalent
	 */
	public static void throwException(Plugin plugin, String msg, Throwable ex)
		throws CoreException
	{
		Status status = new Status(IStatus.ERROR,
				plugin.getBundle().getSymbolicName(),
				0, msg != null ? msg : "(no message)", ex);
		throw new CoreException(status);
	}


	/**
	 * Throws a CoreException carrying the given Status.
	 * 
	 * @param status the status to throw
	 * @throws CoreException the Status wrapper
	 */
	public static void throwException(IStatus status) throws CoreException
	{
		throw new CoreException(status);
	}

	/**
	 * Logs an Eclipse Status to the Eclipse plugin log
	 * file.
	 * 
	 * @param plugin the plugin logging the status
	 * @param code the IStatus code (unique for the plugin)
	 * @param msg the status message
	 * @param status the IStatus/IExecutionProgress/ISeverity -- the "severity"
	 */
	private static void logStatus(Plugin plugin, int code, String msg, Throwable ex, int status)
	{
		// The severity decides both the letter in the formatted text and the severity of the
		// Status, so the two always match.
		msg = format(code, msg, status);
		// The Status is tagged with the caller plugin's id but written to the infrastructure
		// plugin's log through logStatus(IStatus).
		logStatus(new Status(status, plugin.getBundle().getSymbolicName(), code, msg, ex));
	}

	/**
	 * Logs the message as a Common Base Event.
	 */
	private static void logEvent(Plugin plugin, int code, String msg, Throwable t, short severity)
	{		
		ReportSituation report = InfrastructurePlugin.getEventFactory().createReportSituation();
		report.setReasoningScope("INTERNAL"); //$NON-NLS-1$
		report.setReportCategory("LOG"); //$NON-NLS-1$
		
		Situation situation = InfrastructurePlugin.getEventFactory().createSituation();
		situation.setCategoryName("ReportSituation"); //$NON-NLS-1$
		situation.setSituationType(report);
		
		ComponentIdentification compId = InfrastructurePlugin.getEventFactory().createComponentIdentification();
		compId.setLocation(Constants.LOCAL_HOST_IP);
		compId.setLocationType("IPV4"); //$NON-NLS-1$
		compId.setExecutionEnvironment("Java"); //$NON-NLS-1$
		compId.setComponent(plugin.getBundle().getSymbolicName());
		compId.setSubComponent("Log"); //$NON-NLS-1$
		compId.setComponentIdType("Application"); //$NON-NLS-1$
		compId.setComponentType("Eclipse Plugins"); //$NON-NLS-1$

		CommonBaseEvent cbe = InfrastructurePlugin.getEventFactory().createCommonBaseEvent();
		cbe.setGlobalInstanceId(Guid.generate());
		cbe.setSourceComponentId(compId);
		cbe.setSituation(situation);
		cbe.setCreationTimeAsLong(System.currentTimeMillis());
		cbe.setSeverity(severity);
		cbe.setMsg(msg);
		
		// Created lazily on first use and then reused by every later call; nothing synchronizes
		// this check.
		if (cbeLog == null)
			cbeLog = new CommonBaseEventLog(InfrastructurePlugin.getDefault().getBundle());
		cbeLog.log(cbe);
	}

	/**
	 * Writes an already-built Status to the infrastructure plugin's log unchanged, with no prefix
	 * formatting.
	 */
	public static void logStatus(IStatus status)
	{
		// The log is fetched once and cached, and there is no locking around this check.
		if (pluginLog == null)
			pluginLog = InfrastructurePlugin.getDefault().getLog();
		pluginLog.log(status);
	}	

}
