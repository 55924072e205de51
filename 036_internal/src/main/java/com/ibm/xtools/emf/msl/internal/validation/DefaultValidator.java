/*
 * Implements each IValidator method by returning Status.OK_STATUS without reading its arguments,
 * so a subclass overrides only the checks it needs and inherits a passing answer for the rest.
 */
package com.ibm.xtools.emf.msl.internal.validation;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;

/**
 * The validator that finds every element and every change valid; validators
 * that check constraints extend it.
 */
public class DefaultValidator
	implements IValidator {

	/**
	 * Null targets, collections and monitors are accepted, and no progress is reported.
	 */
	public IStatus validate(EObject target, IProgressMonitor progress) {
		return Status.OK_STATUS;
	}

	public IStatus validate(Collection targets, IProgressMonitor progress) {
		return Status.OK_STATUS;
	}

	public IStatus validateNotification(Notification notification) {
		return Status.OK_STATUS;
	}

	public IStatus validateNotifications(List notifications) {
		return Status.OK_STATUS;
	}
}
