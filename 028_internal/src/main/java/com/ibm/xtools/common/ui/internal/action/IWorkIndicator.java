package com.ibm.xtools.common.ui.internal.action;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Declares how the user is shown that work is going on; the actions and
 * the drop listeners that run work with an indicator implement it.
 */
public interface IWorkIndicator {

	/**
	 * How the user is shown that the action works.
	 */
	public static final class WorkIndicatorType extends EnumeratedType {

		private static final long serialVersionUID = 1L;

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

		private static final WorkIndicatorType[] VALUES = {NONE, BUSY, PROGRESS_MONITOR, CANCELABLE_PROGRESS_MONITOR};

		private WorkIndicatorType(String name) {
			super(name, nextOrdinal++);
		}

		/**
		 * @see com.ibm.xtools.common.core.internal.util.EnumeratedType#getValues()
		 */
		protected List getValues() {
			return Collections.unmodifiableList(Arrays.asList(VALUES));
		}
	}
}
