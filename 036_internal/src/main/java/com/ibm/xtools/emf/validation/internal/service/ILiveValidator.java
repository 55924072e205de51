package com.ibm.xtools.emf.validation.internal.service;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.Notification;

/**
 * Validates changes against the live constraints.
 */
public interface ILiveValidator
	extends IValidator {

	/**
	 * @param notification a change
	 * @return the results: OK, or a multi-status of the constraint statuses
	 */
	public IStatus validate(Notification notification);

	/**
	 * @param notifications the changes of an operation
	 * @return the results: OK, or a multi-status of the constraint statuses
	 */
	public IStatus validate(List notifications);
}
