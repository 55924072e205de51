/*
 * Checks batches of EMF change notifications against the code that backs Viz elements.
 * Notifications raised by IVizElement notifiers are merged into one VizDelta and passed to
 * CodeService; the change is accepted when the emitted command is executable, or when an
 * unexecutable command carries an OK status of its own. An accepted batch then goes through live
 * model validation, and failing constraint statuses are converted into MSL IValidationStatus
 * objects. Each result from validateNotifications passes through StatusPropagator before it is
 * returned, while the two validate methods return OK without any checks.
 */
package com.ibm.xtools.viz.core.internal.constraints;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.IValidationStatus;
import com.ibm.xtools.emf.msl.internal.validation.IValidator;
import com.ibm.xtools.emf.validation.internal.model.EvaluationMode;
import com.ibm.xtools.emf.validation.internal.model.IConstraintStatus;
import com.ibm.xtools.emf.validation.internal.service.ILiveValidator;
import com.ibm.xtools.emf.validation.internal.service.ModelValidationService;
import com.ibm.xtools.emf.validation.internal.util.Log;
import com.ibm.xtools.emf.validation.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.UMLVizCorePlugin;
import com.ibm.xtools.viz.core.internal.commands.ICommandWithStatus;
import com.ibm.xtools.viz.core.internal.delta.VizDelta;
import com.ibm.xtools.viz.core.internal.l10n.VizCoreResourceManager;
import com.ibm.xtools.viz.core.internal.services.CodeService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;

/**
 * Validates Viz elements
 */
public class VizElementValidator
		implements IValidator {
	/**
	 * targetBundle is looked up once, when the class loads; every assignment after that sets it to
	 * null, so once the bundle is found uninstalled or fails to start, later calls never look for
	 * it again.
	 */
	static class StatusPropagator {
		static final String TARGET_BUNDLE_SYMBOLIC_NAME = "com.ibm.xtools.msl.ui"; //$NON-NLS-1$
		private static Bundle targetBundle = Platform
			.getBundle(TARGET_BUNDLE_SYMBOLIC_NAME);

		/**
		 * Always returns its argument unchanged. The work is a side effect: a present but inactive
		 * bundle gets one start attempt, and a non-OK status is logged when no usable bundle
		 * remains.
		 */
		public static final IStatus propagate(IStatus validationStatus) {
			if(targetBundle != null) {
				int bundleState = targetBundle.getState();
				if(bundleState == Bundle.UNINSTALLED) {
					targetBundle = null;
				} else if(bundleState != Bundle.ACTIVE) {
					try {
						targetBundle.start();
					} catch (BundleException be) {
						Trace.catching(VizElementValidator.StatusPropagator.class, "ensureActive()", be); //$NON-NLS-1$
					} catch (RuntimeException re) {
						Trace.catching(VizElementValidator.StatusPropagator.class, "ensureActive()", re); //$NON-NLS-1$
					} finally {
						// The finally block runs even when start() threw, so a bundle that is
						// neither ACTIVE nor STARTING afterwards is dropped for good.
						bundleState = targetBundle.getState();
						if(bundleState != Bundle.ACTIVE
							&& bundleState != Bundle.STARTING) {
							targetBundle = null;
						}
					}
				}
			}

			// With no usable bundle, non-OK statuses are logged here; otherwise they are only
			// returned to the caller.
			if(targetBundle == null && validationStatus.isOK() == false) {
				Log.log(validationStatus);
			}
			
			return validationStatus;
		}
	}
	
	public static final String UNSUPPORTED_OPERATION =
			VizCoreResourceManager
				.getI18NString("CodeService.UNSUPPORTED_OPERATION_ERROR_"); //$NON-NLS-1$

	private final ILiveValidator	liveValidator;
	
	private static final IStatus OK_STATUS =
		new Status(IStatus.OK, UMLVizCorePlugin.getPluginId(), IStatus.OK, "", null); //$NON-NLS-1$
	
	private static final IStatus CANCEL_STATUS =
		new Status(
			IStatus.CANCEL,
			UMLVizCorePlugin.getPluginId(),
			IStatus.CANCEL,
			UNSUPPORTED_OPERATION,
			null);

	public VizElementValidator() {
		// Successes are not reported, so the isOK check on the live result reacts only to
		// constraint failures.
		liveValidator = (ILiveValidator) ModelValidationService.getInstance().newValidator(EvaluationMode.LIVE);
		liveValidator.setReportSuccesses(false);
	}
	
	private boolean isValidatable(Notification notification) {
		return notification.getNotifier() instanceof IVizElement;
	}
	
	/**
	 * Unlike isValidatable, this keeps any EObject notifier that belongs to a resource, Viz
	 * element or not. Notifiers with a null eResource and non-EObject notifiers are dropped.
	 */
	private List filterForModelValidation(List notifications) {
		List toValidate = new ArrayList(notifications.size());
		for(Iterator iter = notifications.iterator(); iter.hasNext();) {
			Notification next = (Notification)iter.next();
			Object notifier = next.getNotifier();
			if(notifier instanceof EObject && ((EObject)notifier).eResource() != null) {
				toValidate.add(next);
			}
		}
		return toValidate;
	}

	public IStatus validate(EObject target, IProgressMonitor progress) {
		// IVizElements are never validated
		return Status.OK_STATUS;
	}

	public IStatus validateNotification(Notification notification) {
		return validateNotifications(Collections.singletonList(notification));
	}

	public IStatus validate(Collection targets, IProgressMonitor progress) {
		// IVizElements are never validated
		return OK_STATUS;
	}

	/**
	 * Example: for three notifications, one of them from a Viz element, only that one is turned
	 * into a delta. If the emitted command is executable, the live validator then checks every
	 * notification whose notifier is in a resource. A batch with no Viz notifications returns OK
	 * at once, without running live validation.
	 */
	public IStatus validateNotifications(List notifications) {
		IStatus validationStatus = OK_STATUS;

		List toValidate = new ArrayList(notifications.size());

		for(Iterator iter = notifications.iterator(); iter.hasNext();) {
			Notification next = (Notification)iter.next();

			if(isValidatable(next)) {
				toValidate.add(next);
			}
		}

		if(toValidate.isEmpty() == false) {
			// default to failure
			validationStatus = CANCEL_STATUS;

			// validates the changes in case a proper VizRef can be found
			// if the change is unsupported validation is cancelled
			VizDelta delta = VizDelta.createVizDelta(toValidate);
			// A null delta leaves CANCEL_STATUS in place. This happens when every Viz notification
			// is a CREATE or an event type that createVizDelta does not handle, so the compound
			// delta unwraps to null.
			if(delta != null) {
				ICommand cmd = CodeService.getInstance().emit(delta);
				// An unexecutable command that is not an ICommandWithStatus keeps CANCEL_STATUS,
				// which carries the unsupported-operation message.
				if(cmd.isExecutable()) {
					validationStatus = OK_STATUS;
				} else if(cmd instanceof ICommandWithStatus) {
					// the unexecutable command carries its own status
					validationStatus = ((ICommandWithStatus) cmd).getStatus();
				}
			}

			if(validationStatus.isOK()) {
				// The filter runs on the original list, not on toValidate, so non-Viz changes in
				// the same batch are live-validated as well.
				toValidate = filterForModelValidation(notifications);

				IStatus liveValidationStatus = liveValidator.validate(toValidate);
				if(liveValidationStatus.isOK() == false) {
					validationStatus = wrapStatus(liveValidationStatus);
				}
			}
		}

		return StatusPropagator.propagate(validationStatus);
	}

	/**
	 * Recursion: an IConstraintStatus becomes an adapter, and a multi-status is rebuilt with every
	 * child converted, keeping its plugin, code, message and exception. Any other status is
	 * returned as is. Example: a MultiStatus with two constraint children becomes a new
	 * MultiStatus holding two adapters.
	 */
	private IStatus wrapStatus(IStatus status) {
		IStatus wrapper = status;
		
		// we need to convert from IConstraintStatus objects to MSL IValidationStatus objects
		if(status instanceof IConstraintStatus) {
			IConstraintStatus constraintStatus = (IConstraintStatus)status;
			wrapper = new ConstraintStatusAdapter(constraintStatus);
		} else if(status.isMultiStatus()) {
			// recurse into the children
			IStatus[] children = status.getChildren();
			IStatus[] converted = new IStatus[children.length];
			for(int i = 0; i < children.length; i++) {
				converted[i] = wrapStatus(children[i]);
			}
			
			wrapper = new MultiStatus(status.getPlugin(), status.getCode(), converted, status.getMessage(), status.getException());
		}
		
		return wrapper;
	}
	
	/**
	 * Adapts an IConstraintStatus to the MSL IValidationStatus interface.
	 */
	private static final class ConstraintStatusAdapter implements IValidationStatus {
		
		/**
		 * Every IStatus method delegates to this status. getRelatedObjects maps onto the
		 * constraint's result locus, and getRuleID reads the id from the constraint's descriptor.
		 */
		private final IConstraintStatus adaptee;
		
		ConstraintStatusAdapter(IConstraintStatus status) {
			adaptee = status;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IStatus#getChildren()
		 */
		public IStatus[] getChildren() {
			return adaptee.getChildren();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IStatus#getCode()
		 */
		public int getCode() {
			return adaptee.getCode();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IStatus#getException()
		 */
		public Throwable getException() {
			return adaptee.getException();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IStatus#getMessage()
		 */
		public String getMessage() {
			return adaptee.getMessage();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IStatus#getPlugin()
		 */
		public String getPlugin() {
			return adaptee.getPlugin();
		}

		/* (non-Javadoc)
		 * @see com.ibm.xtools.emf.msl.IValidationStatus#getRelatedObjects()
		 */
		public Set getRelatedObjects() {
			return adaptee.getResultLocus();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IStatus#getSeverity()
		 */
		public int getSeverity() {
			return adaptee.getSeverity();
		}

		/* (non-Javadoc)
		 * @see com.ibm.xtools.emf.msl.IValidationStatus#getTarget()
		 */
		public EObject getTarget() {
			return adaptee.getTarget();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IStatus#isMultiStatus()
		 */
		public boolean isMultiStatus() {
			return adaptee.isMultiStatus();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IStatus#isOK()
		 */
		public boolean isOK() {
			return adaptee.isOK();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IStatus#matches(int)
		 */
		public boolean matches(int severityMask) {
			return adaptee.matches(severityMask);
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			return adaptee.toString();
		}

		public String getRuleID() {
			return adaptee.getConstraint().getDescriptor().getId();
		}
	}
}
