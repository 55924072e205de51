package com.ibm.r2a.saber.internal.engine.debug;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.r2a.saber.internal.engine.main.Main;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Engine log. An instance writes either to a file or to a message logger; the static
 * methods write to the current log, set with {@link #setLog(JCSLog)}.
 */
public class JCSLog {

	/**
	 * While no log is set, every static method does nothing.
	 */
	private static JCSLog log = null;

	private MsgLogger logger;

	private PrintWriter writer;

	/**
	 * Creates a log that writes to a message logger.
	 */
	public JCSLog(MsgLogger logger) {
		this.logger = logger;
	}

	/**
	 * Creates a log that writes to a file, replacing its contents; a relative name is taken in
	 * the engine's directory ({@link Main#getBaseDirectoryName()}), when set.
	 */
	public JCSLog(String fileName) {
		File file = new File(fileName);
		// Without a base directory, a relative name is taken from the working directory.
		if (!file.isAbsolute() && Main.getBaseDirectoryName() != null)
			file = new File(Main.getBaseDirectoryName(), fileName);
		try {
			// The absolute file is used because a bare name like "a.log" has no parent.
			file.getAbsoluteFile().getParentFile().mkdirs();
			writer = new PrintWriter(new FileWriter(file));
		}
		catch (IOException e) {
			// On failure the writer stays null and there is no logger, so this log writes nothing
			// and isTracing reports false.
			System.err.println(fileName + ": " + e); //$NON-NLS-1$
		}
	}

	/**
	 * Makes the given log the current one.
	 */
	public static void setLog(JCSLog newLog) {
		log = newLog;
	}

	/**
	 * Returns whether the current log writes trace messages.
	 */
	public static boolean isTracing() {
		// A file log traces at every level; a logger traces only when its level 1 is on.
		return log != null && (log.writer != null || (log.logger != null && log.logger.isLoggingLevel(1)));
	}

	/**
	 * Writes a message to the current log.
	 */
	public static void out(String msg) {
		if (log != null)
			log.write(1, msg);
	}

	/**
	 * Writes a message at the given level to the current log.
	 */
	public static void logMessage(int level, String msg) {
		if (log != null)
			log.write(level, msg);
	}

	/**
	 * Writes an exception with its stack to the current log.
	 */
	public static void logException(Throwable e) {
		if (log == null)
			return;
		StringWriter s = new StringWriter();
		e.printStackTrace(new PrintWriter(s));
		// Exceptions go out at level 7.
		log.write(7, s.toString());
	}

	/**
	 * Writes one line to this log.
	 */
	public void output(String msg) {
		write(1, msg);
	}

	/**
	 * Closes this log's file.
	 */
	public void close() {
		if (writer != null)
			writer.close();
		// Once closed, this log drops all further writes.
		writer = null;
	}

	private void write(int level, String msg) {
		// A file log ignores the level and writes everything, flushing each line so the file stays
		// complete if the engine stops.
		if (writer != null) {
			writer.println(msg);
			writer.flush();
		}
		else if (logger != null && logger.isLoggingLevel(level))
			logger.write(level, msg);
	}
}
