/*
 * Keeps one shared list of constraint providers, filled from extension configuration elements, and
 * builds batch or live validators that draw on it. Each validation copies the providers to an
 * array and asks every provider for the constraints of each element or change. It runs them
 * through one fresh ValidationContext, filters the statuses in Validator.evaluate, and lets
 * ValidationContext.toStatus fold them into one result.
 */
package com.ibm.xtools.emf.validation.internal.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.NotificationImpl;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.emf.validation.EMFEventType;
import com.ibm.xtools.emf.validation.internal.model.EvaluationMode;
import com.ibm.xtools.emf.validation.internal.util.Log;

/**
 * The model validation service: it makes validators that evaluate the
 * constraints that its constraint providers give for elements and changes.
 */
public final class ModelValidationService {

	/** The extension point of the constraint providers. */
	public static final String CONSTRAINT_PROVIDERS_EXT_P_NAME = "constraintProviders"; //$NON-NLS-1$

	/**
	 * Built when the class loads, so getInstance never answers null and every caller shares one
	 * provider list.
	 */
	private static final ModelValidationService INSTANCE = new ModelValidationService();

	/**
	 * Touched only in the two synchronized methods, so providers can be added while a validation
	 * copies the list.
	 */
	private final List providers = new ArrayList();

	private ModelValidationService() {
		super();
	}

	/**
	 * @return the service
	 */
	public static ModelValidationService getInstance() {
		return INSTANCE;
	}

	/**
	 * Loads the providers (the <code>class</code> of each element).
	 * 
	 * @param elements the elements of the extensions
	 */
	public void configureProviders(IConfigurationElement[] elements) {
		// A CoreException from creating one provider is logged and that element is skipped, so the
		// others still load.
		for (int i = 0; i < elements.length; i++) {
			try {
				addConstraintProvider((AbstractConstraintProvider) elements[i]
					.createExecutableExtension("class")); //$NON-NLS-1$
			} catch (CoreException e) {
				Log.log(e.getStatus());
			}
		}
	}

	private synchronized void addConstraintProvider(AbstractConstraintProvider provider) {
		providers.add(provider);
	}

	private synchronized AbstractConstraintProvider[] getProviders() {
		return (AbstractConstraintProvider[]) providers.toArray(new AbstractConstraintProvider[providers
			.size()]);
	}

	/**
	 * @param mode {@link EvaluationMode#BATCH} or {@link EvaluationMode#LIVE}
	 * @return an {@link IBatchValidator} or an {@link ILiveValidator}
	 */
	public IValidator newValidator(EvaluationMode mode) {
		// Modes are compared by identity; any other mode, null included, throws
		// IllegalArgumentException.
		if (mode == EvaluationMode.LIVE) {
			return new LiveValidator();
		}
		if (mode == EvaluationMode.BATCH) {
			return new BatchValidator();
		}
		throw new IllegalArgumentException("No validator for " + mode); //$NON-NLS-1$
	}

	/** Runs constraints and gathers their statuses. */
	private abstract class Validator
		implements IValidator {

		private boolean reportSuccesses;

		public void setReportSuccesses(boolean reportSuccesses) {
			this.reportSuccesses = reportSuccesses;
		}

		void evaluate(ValidationContext context, EObject target, Notification notification,
				Collection constraints, List results) {
			for (Iterator i = constraints.iterator(); i.hasNext();) {
				IStatus status = context.evaluate((com.ibm.xtools.emf.validation.internal.model.IModelConstraint) i
					.next(), target, notification);
				// A null status means the context did not run the constraint (disabled, skipped or
				// already run on this target) and is always dropped; with reportSuccesses false,
				// an OK status is dropped and a WARNING one kept.
				if (status != null && (reportSuccesses || !status.isOK())) {
					results.add(status);
				}
			}
		}
	}

	/** Validates elements with their contents. */
	private final class BatchValidator
		extends Validator
		implements IBatchValidator {

		private boolean includeLiveConstraints;

		public void setIncludeLiveConstraints(boolean includeLiveConstraints) {
			this.includeLiveConstraints = includeLiveConstraints;
		}

		public IStatus validate(EObject eObject, IProgressMonitor progressMonitor) {
			return validate(Collections.singletonList(eObject), progressMonitor);
		}

		public IStatus validate(Collection eObjects, IProgressMonitor progressMonitor) {
			IProgressMonitor monitor = progressMonitor == null ? new NullProgressMonitor() : progressMonitor;
			// Each root is followed by all its contents; if root A contains root B, the list is A,
			// B, B, and the context's evaluated pairs keep B's constraints from running twice.
			List elements = new ArrayList();
			for (Iterator i = eObjects.iterator(); i.hasNext();) {
				EObject root = (EObject) i.next();
				elements.add(root);
				for (Iterator j = root.eAllContents(); j.hasNext();) {
					elements.add(j.next());
				}
			}
			monitor.beginTask("", elements.size()); //$NON-NLS-1$
			// One context serves all elements, so skips, disabled constraints and constraint data
			// carry from one element to the next.
			ValidationContext context = new ValidationContext();
			List results = new ArrayList();
			AbstractConstraintProvider[] all = getProviders();
			// Cancellation is checked before each element; a cancelled run still answers the
			// statuses gathered so far.
			for (Iterator i = elements.iterator(); i.hasNext() && !monitor.isCanceled();) {
				EObject target = (EObject) i.next();
				Collection constraints = new ArrayList();
				// A Touch stands for the element itself, letting providers choose its live
				// constraints when includeLiveConstraints is set.
				Notification touch = new Touch(target);
				for (int p = 0; p < all.length; p++) {
					all[p].getBatchConstraints(target, constraints);
					if (includeLiveConstraints) {
						all[p].getLiveConstraints(touch, constraints);
					}
				}
				// The notification is null even for live constraints, so the context reports the
				// NULL event type to them.
				evaluate(context, target, null, constraints, results);
				monitor.worked(1);
			}
			monitor.done();
			return ValidationContext.toStatus(results);
		}
	}

	/** Validates changes. */
	private final class LiveValidator
		extends Validator
		implements ILiveValidator {

		public IStatus validate(Notification notification) {
			return validate(Collections.singletonList(notification));
		}

		/**
		 * Unlike the batch validator, no monitor is used and no contents are walked; one context
		 * serves every notification of the list.
		 */
		public IStatus validate(List notifications) {
			ValidationContext context = new ValidationContext();
			List results = new ArrayList();
			AbstractConstraintProvider[] all = getProviders();
			for (Iterator i = notifications.iterator(); i.hasNext();) {
				Notification notification = (Notification) i.next();
				// Changes whose notifier is not an EObject, or whose event type EMFEventType maps
				// to its null instance, are passed over.
				if (!(notification.getNotifier() instanceof EObject)
					|| EMFEventType.getInstance(notification.getEventType()).isNull()) {
					continue;
				}
				Collection constraints = new ArrayList();
				for (int p = 0; p < all.length; p++) {
					all[p].getLiveConstraints(notification, constraints);
				}
				// The notifier is the target, and the real notification is passed so constraints
				// can read its feature and new value.
				evaluate(context, (EObject) notification.getNotifier(), notification, constraints, results);
			}
			return ValidationContext.toStatus(results);
		}
	}

	/** Stands for no change of an element, to find its live constraints in a batch validation. */
	private static final class Touch
		extends NotificationImpl {

		private final EObject notifier;

		Touch(EObject notifier) {
			super(Notification.SET, null, null);
			this.notifier = notifier;
		}

		public Object getNotifier() {
			return notifier;
		}
	}
}
