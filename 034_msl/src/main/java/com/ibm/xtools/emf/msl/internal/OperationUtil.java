package com.ibm.xtools.emf.msl.internal;

import java.util.concurrent.Callable;

import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException;
import com.ibm.xtools.emf.msl.internal.domain.MSLEditingDomain;

/**
 * Runs work as operations (reads, writes, unchecked writes, undo intervals)
 * of the shared editing domain.
 */
public final class OperationUtil {

	/** Option bit: the events of the work reach no listener. */
	public static final int SILENT = 1;

	/** Option bit: the work is a write that need not be undoable. */
	public static final int UNCHECKED = 2;

	/** Option bit: the changes are not validated. */
	public static final int UNVALIDATED = 4;

	/** Option bit: no triggers run on the changes. */
	public static final int NO_TRIGGERS = 8;

	/** Option bit: the work may change elements of code visualizations. */
	public static final int VISUALIZATION = 16;

	private OperationUtil() {
		super();
	}

	/**
	 * Every method here works on the one shared domain; there is no way to choose another.
	 */
	private static MEditingDomain getDomain() {
		return MSLEditingDomain.INSTANCE;
	}

	/**
	 * @param runnable the work
	 * @return its result
	 * @throws MSLRuntimeException if the read was abandoned
	 */
	public static Object runAsRead(MRunnable runnable) {
		// This form reports abandonment unchecked; the Runnable and Callable forms throw the
		// checked MSLActionAbandonedException.
		return getDomain().runAsRead(runnable);
	}

	/**
	 * @param runnable the work
	 * @throws MSLActionAbandonedException if the read was abandoned
	 */
	public static void runAsRead(Runnable runnable)
		throws MSLActionAbandonedException {
		getDomain().readChecked(MEditingDomain.toMRunnable(runnable));
	}

	/**
	 * @param callable the work
	 * @return its result
	 * @throws MSLActionAbandonedException if the read was abandoned
	 */
	public static Object runAsRead(Callable callable)
		throws MSLActionAbandonedException {
		return getDomain().readChecked(MEditingDomain.toMRunnable(callable));
	}

	/**
	 * Runs a write (in an undo interval of its own if none is open).
	 * 
	 * @param runnable the work
	 * @return its result
	 * @throws MSLRuntimeException if the write was abandoned
	 */
	public static Object runAsWrite(MRunnable runnable) {
		return getDomain().runAsWrite(runnable);
	}

	/**
	 * @param runnable the work
	 * @throws MSLActionAbandonedException if the write was abandoned
	 */
	public static void runAsWrite(Runnable runnable)
		throws MSLActionAbandonedException {
		getDomain().writeChecked(MEditingDomain.toMRunnable(runnable));
	}

	/**
	 * @param callable the work
	 * @return its result
	 * @throws MSLRuntimeException if the write was abandoned
	 */
	public static Object runAsWrite(Callable callable) {
		// Unlike the Runnable form, abandonment reaches the caller as an unchecked exception.
		return getDomain().runAsWrite(MEditingDomain.toMRunnable(callable));
	}

	/**
	 * Runs a write, within the open undo interval if there is one.
	 * 
	 * @param runnable the work
	 * @return its result
	 */
	public static Object run(MRunnable runnable) {
		// Options 0 means none of the bits: a checked write that is validated, runs triggers and
		// reaches listeners.
		return getDomain().runWithOptions(runnable, 0);
	}

	/**
	 * @param runnable the work
	 * @return its result
	 */
	public static Object runAsUnchecked(MRunnable runnable) {
		return getDomain().runAsUnchecked(runnable);
	}

	/**
	 * @param runnable the work
	 */
	public static void runAsUnchecked(Runnable runnable) {
		getDomain().runAsUnchecked(MEditingDomain.toMRunnable(runnable));
	}

	/**
	 * @param callable the work
	 * @return its result
	 */
	public static Object runAsUnchecked(Callable callable) {
		return getDomain().runAsUnchecked(MEditingDomain.toMRunnable(callable));
	}

	/**
	 * @param runnable the work
	 * @param options option bits ({@link #SILENT}, {@link #UNCHECKED}, ...)
	 * @return its result
	 */
	public static Object runWithOptions(MRunnable runnable, int options) {
		// Option bits are powers of two and combine with |, e.g. SILENT | UNVALIDATED is 5.
		return getDomain().runWithOptions(runnable, options);
	}

	/**
	 * Runs an unchecked write whose events reach no listener.
	 * 
	 * @param runnable the work
	 * @return its result
	 */
	public static Object runSilent(MRunnable runnable) {
		return getDomain().runSilent(runnable);
	}

	/**
	 * @param callable the work
	 * @return its result
	 */
	public static Object runSilent(Callable callable) {
		return getDomain().runSilent(MEditingDomain.toMRunnable(callable));
	}

	/**
	 * @param label the label of the interval
	 * @param runnable the work
	 * @return the closed interval
	 * @throws MSLRuntimeException if a write of the interval was abandoned (the
	 *             work's own writes report it to the work)
	 */
	public static MUndoInterval runInUndoInterval(String label, Runnable runnable) {
		try {
			// The checked abandonment is wrapped in MSLRuntimeException, so callers need not
			// declare it.
			return getDomain().runInUndoInterval(label, runnable);
		} catch (MSLActionAbandonedException e) {
			throw new MSLRuntimeException(e);
		}
	}

	/**
	 * @return whether an undo interval is open
	 */
	public static boolean isUndoIntervalOpen() {
		return getDomain().isUndoIntervalOpen();
	}

	/**
	 * @param label the label of the interval
	 */
	public static void openUndoInterval(String label) {
		getDomain().openUndoInterval(label);
	}

	/**
	 * @return the closed interval
	 * @throws MSLRuntimeException if a write of the interval was abandoned
	 */
	public static MUndoInterval closeUndoInterval() {
		try {
			// Wrapped as in runInUndoInterval, so closing needs no throws clause.
			return getDomain().closeUndoInterval();
		} catch (MSLActionAbandonedException e) {
			throw new MSLRuntimeException(e);
		}
	}

	/** Starts a read action. */
	public static void startRead() {
		// Each start must be ended by complete, completeAndValidate or abandon, on failure paths
		// too (for instance in a finally block), or the action stays open.
		getDomain().startRead();
	}

	/** Starts a write action. */
	public static void startWrite() {
		getDomain().startWrite();
	}

	/** Starts an unchecked write action. */
	public static void startUnchecked() {
		getDomain().startUnchecked();
	}

	/** Ends the current action. */
	public static void complete() {
		// Reports no abandonment; use completeAndValidate to learn of it.
		getDomain().complete();
	}

	/**
	 * Ends the current action.
	 * 
	 * @throws MSLActionAbandonedException if it was abandoned
	 */
	public static void completeAndValidate()
		throws MSLActionAbandonedException {
		getDomain().completeAndValidate();
	}

	/** Ends the current action, rolling back its changes. */
	public static void abandon() {
		getDomain().abandon();
	}
}
