package com.ibm.xtools.common.ui.internal.action;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An action that the action manager runs (with the work indicator it asks
 * for) and can repeat.
 */
public interface IRepeatableAction {

	/**
	 * How the user is shown that the action works.
	 */
	public static final class WorkIndicatorType extends EnumeratedType {

		private static final long serialVersionUID = 1L;

		/**
		 * Static fields are set in the order they are written, so this counter must come before
		 * the constants that take their ordinals from it.
		 */
		private static int nextOrdinal = 0;

		/** No indicator. */
		public static final WorkIndicatorType NONE = new WorkIndicatorType("None"); //$NON-NLS-1$

		/** The busy cursor. */
		public static final WorkIndicatorType BUSY = new WorkIndicatorType("Busy"); //$NON-NLS-1$

		/** A progress dialog. */
		public static final WorkIndicatorType PROGRESS_MONITOR = new WorkIndicatorType("Progress Monitor"); //$NON-NLS-1$

		/** A progress dialog with a cancel button. */
		public static final WorkIndicatorType CANCELABLE_PROGRESS_MONITOR = new WorkIndicatorType(
			"Cancelable Progress Monitor"); //$NON-NLS-1$

		/**
		 * The order must match the ordinals: NONE 0, BUSY 1, PROGRESS_MONITOR 2,
		 * CANCELABLE_PROGRESS_MONITOR 3. It must also come after the constants, or it would hold
		 * nulls.
		 */
		private static final WorkIndicatorType[] VALUES = {NONE, BUSY, PROGRESS_MONITOR, CANCELABLE_PROGRESS_MONITOR};

		private WorkIndicatorType(String name) {
			// Each new constant takes the next ordinal. A constant added later must be added at
			// the same place in VALUES.
			super(name, nextOrdinal++);
		}

		/**
		 * @see com.ibm.xtools.common.core.internal.util.EnumeratedType#getValues()
		 */
		protected List getValues() {
			// The unmodifiable wrapper keeps callers from writing through Arrays.asList into
			// VALUES.
			return Collections.unmodifiableList(Arrays.asList(VALUES));
		}
	}

	/**
	 * @return the action's label
	 */
	public String getLabel();

	/**
	 * @return whether the action can be repeated
	 */
	public boolean isRepeatable();

	/**
	 * @return whether the action can run now
	 */
	public boolean isRunnable();

	/**
	 * Updates the action to the current state of the workbench.
	 */
	public void refresh();

	/**
	 * Prepares the action to run, asking the user what is needed.
	 *
	 * @return <code>false</code> if the action is not to run
	 */
	public boolean setup();

	/**
	 * Runs the action.
	 *
	 * @param progressMonitor the monitor of the work
	 */
	public void run(IProgressMonitor progressMonitor);

	/**
	 * Runs the action again.
	 *
	 * @param progressMonitor the monitor of the work
	 */
	public void repeat(IProgressMonitor progressMonitor);

	/**
	 * @return how the user is shown that the action works
	 */
	public WorkIndicatorType getWorkIndicatorType();
}
