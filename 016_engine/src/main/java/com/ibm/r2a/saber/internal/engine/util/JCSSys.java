package com.ibm.r2a.saber.internal.engine.util;

import java.util.Iterator;
import java.util.Set;

/**
 * Trace output of the engine. One instance is current; subclasses redirect the output
 * (for example into a log as well). Tracing is on when the system property
 * <code>saber.trace</code> is <code>true</code>.
 */
public class JCSSys {

	private static JCSSys sys = new JCSSys();

	/**
	 * Boolean.getBoolean reads the system property once, at class initialization; changing it
	 * later has no effect, so use setTracing.
	 */
	private static boolean tracing = Boolean.getBoolean("saber.trace"); //$NON-NLS-1$

	/**
	 * Makes the given instance the current one.
	 */
	public static void setSys(JCSSys newSys) {
		// A null restores the default instance, so sys is never null.
		sys = (newSys == null) ? new JCSSys() : newSys;
	}

	/**
	 * Returns whether trace messages are wanted.
	 */
	public static boolean isTracing() {
		return tracing;
	}

	/**
	 * Turns tracing on or off.
	 */
	public static void setTracing(boolean on) {
		tracing = on;
	}

	/**
	 * Writes a trace message.
	 */
	public static void out(String msg) {
		// Writes whether or not tracing is on; callers test isTracing themselves.
		sys.sysout(msg);
	}

	/**
	 * Writes an exception.
	 */
	public static void out(Exception e) {
		sys.sysout(e);
	}

	/**
	 * Writes each element of a set on its own line.
	 */
	public static void out(Set set) {
		for (Iterator it = set.iterator(); it.hasNext();)
			sys.sysout(String.valueOf(it.next()));
	}

	/**
	 * Writes an error message.
	 */
	public static void err(String msg) {
		sys.syserr(msg);
	}

	/**
	 * Outputs a trace message on standard output.
	 */
	protected void sysout(String msg) {
		System.out.println(msg);
	}

	/**
	 * Outputs an exception on standard error.
	 */
	protected void sysout(Exception e) {
		// printStackTrace writes to standard error, like syserr.
		e.printStackTrace();
	}

	/**
	 * Outputs an error message on standard error.
	 */
	protected void syserr(String msg) {
		System.err.println(msg);
	}
}
