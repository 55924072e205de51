package com.ibm.xtools.emf.validation.internal.service;

/**
 * A validator of the model validation service.
 */
public interface IValidator {

	/**
	 * @param reportSuccesses whether the results hold the statuses of the
	 *            constraints that passed too (by default only the failures)
	 */
	public void setReportSuccesses(boolean reportSuccesses);
}
