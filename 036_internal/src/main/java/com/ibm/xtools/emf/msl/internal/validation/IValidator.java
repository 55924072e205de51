package com.ibm.xtools.emf.msl.internal.validation;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;

/**
 * Validates model elements, as a whole (batch) or as they change (live, from
 * the notifications of their changes).
 */
public interface IValidator {

	/**
	 * @param target an element
	 * @param progress reports progress
	 * @return the result of validating the element
	 */
	public IStatus validate(EObject target, IProgressMonitor progress);

	/**
	 * @param targets elements
	 * @param progress reports progress
	 * @return the result of validating the elements
	 */
	public IStatus validate(Collection targets, IProgressMonitor progress);

	/**
	 * @param notification a change of an element
	 * @return the result of validating the change
	 */
	public IStatus validateNotification(Notification notification);

	/**
	 * @param notifications changes of elements
	 * @return the result of validating the changes
	 */
	public IStatus validateNotifications(List notifications);
}
