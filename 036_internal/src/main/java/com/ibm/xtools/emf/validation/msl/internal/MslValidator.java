/*
 * Routes validation requests to the model validation service: object and collection requests go to
 * a batch validator, and notification requests go to a live validator, both created once in the
 * constructor. Notifications whose notifier is not an EObject held in a resource are filtered out
 * before live validation. Every status returned by the public methods passes through wrapStatus,
 * which rebuilds multi-statuses recursively and replaces each constraint status with an adapter
 * exposing rule id, target and related objects.
 */
package com.ibm.xtools.emf.validation.msl.internal;

import com.ibm.xtools.emf.msl.IValidationStatus;
import com.ibm.xtools.emf.msl.internal.validation.DefaultValidator;
import com.ibm.xtools.emf.validation.internal.model.EvaluationMode;
import com.ibm.xtools.emf.validation.internal.model.IConstraintStatus;
import com.ibm.xtools.emf.validation.internal.service.IBatchValidator;
import com.ibm.xtools.emf.validation.internal.service.ILiveValidator;
import com.ibm.xtools.emf.validation.internal.service.ModelValidationService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;

public class MslValidator
		extends DefaultValidator {

	/**
	 * Set up in the constructor to omit successes and also run live constraints, so batch runs
	 * evaluate both kinds.
	 */
	private final IBatchValidator batchValidator;

	private final ILiveValidator liveValidator;

	public MslValidator() {
		batchValidator = (IBatchValidator) ModelValidationService.getInstance()
				.newValidator(EvaluationMode.BATCH);
		// With successes suppressed, returned statuses carry only problems.
		batchValidator.setReportSuccesses(false);
		batchValidator.setIncludeLiveConstraints(true);
		liveValidator = (ILiveValidator) ModelValidationService.getInstance()
				.newValidator(EvaluationMode.LIVE);
		liveValidator.setReportSuccesses(false);
	}

	/**
	 * True only when the notifier is an EObject attached to a resource; detached objects and
	 * non-EObject notifiers give false.
	 */
	private boolean isValidatable(Notification notification) {
		boolean result = false;
		Object notifier = notification.getNotifier();
		if ((notifier instanceof EObject)) {
			result = ((EObject) notifier).eResource() != null;
		}
		return result;
	}

	public IStatus validate(EObject target, IProgressMonitor progress) {
		return wrapStatus(batchValidator.validate(target, progress));
	}

	public IStatus validateNotification(Notification notification) {
		if (isValidatable(notification)) {
			return wrapStatus(liveValidator.validate(notification));
		}
		// A filtered notification is treated as passing without any validation.
		return Status.OK_STATUS;
	}

	public IStatus validate(Collection targets, IProgressMonitor progress) {
		return wrapStatus(batchValidator.validate(targets, progress));
	}

	public IStatus validateNotifications(List notifications) {
		// Keeps input order; if nothing passes the filter, the live validator still receives an
		// empty list.
		List toValidate = new ArrayList(notifications.size());
		for (Iterator iter = notifications.iterator(); iter.hasNext();) {
			Notification next = (Notification) iter.next();

			if (isValidatable(next)) {
				toValidate.add(next);
			}
		}
		return wrapStatus(liveValidator.validate(toValidate));
	}

	private IStatus wrapStatus(IStatus status) {
		// The constraint-status check comes first, so such a status is adapted whole and its
		// children are not unwrapped.
		if ((status instanceof IConstraintStatus)) {
			IConstraintStatus constraintStatus = (IConstraintStatus) status;
			return new ConstraintStatusAdapter(constraintStatus);
		}
		if (!status.isMultiStatus()) {
			return status;
		}
		// Children are wrapped depth-first; the new MultiStatus keeps the original plugin, code,
		// message and exception, while its severity is computed from the wrapped children.
		IStatus[] children = status.getChildren();
		IStatus[] wrappedChildren = new IStatus[children.length];
		for (int i = 0; i < children.length; i++) {
			wrappedChildren[i] = wrapStatus(children[i]);
		}
		return new MultiStatus(status.getPlugin(), status.getCode(),
				wrappedChildren, status.getMessage(),
				status.getException());
	}

	/**
	 * Exposes a constraint status as an {@link IValidationStatus}.
	 */
	private static final class ConstraintStatusAdapter
			implements IValidationStatus {

		/**
		 * Every IStatus query is answered by delegating to this status.
		 */
		private final IConstraintStatus adaptee;

		ConstraintStatusAdapter(IConstraintStatus status) {
			this.adaptee = status;
		}

		public IStatus[] getChildren() {
			return this.adaptee.getChildren();
		}

		public int getCode() {
			return this.adaptee.getCode();
		}

		public Throwable getException() {
			return this.adaptee.getException();
		}

		public String getMessage() {
			return this.adaptee.getMessage();
		}

		public String getPlugin() {
			return this.adaptee.getPlugin();
		}

		/**
		 * Related objects are the constraint's result locus.
		 */
		public Set getRelatedObjects() {
			return this.adaptee.getResultLocus();
		}

		public int getSeverity() {
			return this.adaptee.getSeverity();
		}

		public EObject getTarget() {
			return this.adaptee.getTarget();
		}

		public boolean isMultiStatus() {
			return this.adaptee.isMultiStatus();
		}

		public boolean isOK() {
			return this.adaptee.isOK();
		}

		public boolean matches(int severityMask) {
			return this.adaptee.matches(severityMask);
		}

		@Override
		public String toString() {
			return this.adaptee.toString();
		}

		public String getRuleID() {
			// The rule id is the id of the descriptor of the constraint that produced this status.
			return this.adaptee.getConstraint().getDescriptor().getId();
		}
	}
}
