package com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.breakpoints;

public interface IBreakPoint {
	/**
	 * break point status
	 */
	public interface Status {
		/**
		 * A status of 0 means the break point is enabled.
		 */
		int ENABLED = 0;

		int DISABLED = 1;
	}

	/**
	 * @return the break point status
	 */
	int getStatus();
}
