package com.ibm.etools.logging.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * A leveled message logger. Levels go from 0 (finest trace) to 7 (errors);
 * a message is written when its level is at or above the logger's level.
 * Messages go to the owning plug-in's log (level 7 as errors, 5 and 6 as
 * warnings, the rest as information), to a file when the configuration names
 * one, and to the standard error stream when no platform runs.
 */
public class MsgLogger {

	/** Configuration key of the level (a number 0..8, 8 writes nothing). */
	public static final String LEVEL_KEY = "logLevel";
	/** Configuration key of the log file path. */
	public static final String FILE_KEY = "logFile";
	/** Level used when nothing is configured: warnings and errors. */
	public static final int DEFAULT_LEVEL = 5;
	/** Level of errors. */
	public static final int ERROR = 7;

	private static final Factory FACTORY = new Factory();

	private final String name;
	private final Object owner;
	private int level = DEFAULT_LEVEL;
	private String fileName;

	/**
	 * Creates and caches loggers by name and owner.
	 */
	public static class Factory {
		private final Map loggers = new HashMap();

		/**
		 * Returns the logger of the given name for the given owner (a plug-in,
		 * usually an {@link IPluginHelper}), configured from the owner.
		 */
		public synchronized Object getLogger(String name, Object owner) {
			// The key uses the owner's identity hash, so the same name under two owners gives two
			// loggers, and the owner's own equals or hashCode plays no part.
			String key = name + "@" + System.identityHashCode(owner);
			MsgLogger logger = (MsgLogger) loggers.get(key);
			if (logger == null) {
				logger = new MsgLogger(name, owner);
				// Configuration is applied once, on creation; later calls return the cached logger
				// unchanged. Owners that are not both an IPluginHelper and a Plugin keep the
				// default level and no file.
				if (owner instanceof IPluginHelper && owner instanceof Plugin)
					logger.setMsgLoggerConfig(((IPluginHelper) owner).getMsgLoggerConfig((Plugin) owner));
				loggers.put(key, logger);
			}
			return logger;
		}
	}

	/**
	 * Returns the factory of loggers.
	 */
	public static Factory getFactory() {
		return FACTORY;
	}

	protected MsgLogger(String name, Object owner) {
		this.name = name;
		this.owner = owner;
	}

	/**
	 * Applies a configuration (keys {@link #LEVEL_KEY} and {@link #FILE_KEY});
	 * a missing or unreadable level leaves the current one.
	 */
	public void setMsgLoggerConfig(Hashtable configuration) {
		if (configuration == null)
			return;
		Object value = configuration.get(LEVEL_KEY);
		if (value != null) {
			try {
				// Trimmed so that a value such as " 3 " gives level 3.
				setLevel(Integer.parseInt(value.toString().trim()));
			} catch (NumberFormatException e) {
				// keep the current level
			}
		}
		Object file = configuration.get(FILE_KEY);
		// Unlike the level, a missing file key clears any file set before.
		fileName = file == null ? null : file.toString();
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Tells whether messages of the given level are written.
	 */
	public boolean isLoggingLevel(int messageLevel) {
		return messageLevel >= level;
	}

	/**
	 * Writes a message whatever the level.
	 */
	public void write(Object message) {
		// Writing at the logger's own level always passes the check. With level 8 the message is
		// reported at 8, which maps to an error severity, and a negative level is reported as 0.
		log(Math.max(level, 0), message);
	}

	/**
	 * Writes a message (text, throwable or any object) if its level is logged.
	 */
	public void write(int messageLevel, Object message) {
		if (isLoggingLevel(messageLevel))
			log(messageLevel, message);
	}

	private void log(int messageLevel, Object message) {
		Throwable t = message instanceof Throwable ? (Throwable) message : null;
		String text = t != null ? String.valueOf(t.getLocalizedMessage()) : String.valueOf(message);
		if (fileName != null)
			writeToFile(messageLevel, text, t);
		ILog log = getLog();
		if (log != null) {
			// For example, 7 and 8 give ERROR, 5 and 6 give WARNING, and 0 to 4 give INFO.
			int severity = messageLevel >= ERROR ? IStatus.ERROR : messageLevel >= 5 ? IStatus.WARNING : IStatus.INFO;
			// getLog returns non-null only for a Plugin owner, so this cast holds.
			String id = ((Plugin) owner).getBundle().getSymbolicName();
			log.log(new Status(severity, id, 0, text, t));
		} else if (fileName == null) {
			System.err.println("[" + name + ":" + messageLevel + "] " + text);
			if (t != null)
				t.printStackTrace();
		}
	}

	private ILog getLog() {
		if (!(owner instanceof Plugin))
			return null;
		try {
			Bundle bundle = ((Plugin) owner).getBundle();
			// The platform log needs a running platform; any runtime failure here means no log.
			return bundle == null || !Platform.isRunning() ? null : Platform.getLog(bundle);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private void writeToFile(int messageLevel, String text, Throwable t) {
		PrintWriter out = null;
		try {
			// The file is opened in append mode and closed again for every message.
			out = new PrintWriter(new FileWriter(fileName, true));
			out.println(new Date() + " [" + name + ":" + messageLevel + "] " + text);
			if (t != null) {
				StringWriter sw = new StringWriter();
				t.printStackTrace(new PrintWriter(sw));
				out.print(sw.toString());
			}
		} catch (IOException e) {
			// A file that fails is dropped for good, and later messages go to the log or to
			// standard error.
			fileName = null;
		} finally {
			if (out != null)
				out.close();
		}
	}
}
