/*
 * Holds the state of one validation run. The validators create one context per run and call
 * evaluate for each constraint and target, and the constraint calls back into the same object to
 * read its target and change, build its status, and record skips, disabling or data. The per-call
 * fields are reset at each evaluate, while the maps and sets last the whole run.
 */
package com.ibm.xtools.emf.validation.internal.service;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.validation.EMFEventType;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.EMFModelValidationPlugin;
import com.ibm.xtools.emf.validation.internal.model.ConstraintStatus;
import com.ibm.xtools.emf.validation.internal.model.IModelConstraint;

/**
 * The context of the constraints of one validation: the constraint being
 * evaluated, its target and change, and what constraints keep or ask for
 * during the validation (data, elements skipped, constraints disabled).
 */
class ValidationContext
	implements IValidationContext {

	private final Map skipped = new HashMap();

	private final Set disabled = new HashSet();

	/**
	 * Keyed by constraint, not target, so data put while checking one element is read back on the
	 * next.
	 */
	private final Map data = new HashMap();

	/**
	 * Pairs of constraint and target already run, so a target reached twice in one validation is
	 * evaluated once per constraint.
	 */
	private final Set evaluated = new HashSet();

	/**
	 * The fields below describe the evaluation under way; they are set by evaluate and are null
	 * before its first call.
	 */
	private IModelConstraint constraint;

	private EObject target;

	private Notification notification;

	private Set resultLocus;

	/**
	 * Evaluates a constraint on a target, unless it is disabled, skipped for
	 * the target or already evaluated on it.
	 * 
	 * @return its status, or <code>null</code> if it was not evaluated
	 */
	IStatus evaluate(IModelConstraint aConstraint, EObject aTarget, Notification aNotification) {
		Set skippedTargets = (Set) skipped.get(aConstraint);
		// The add is last, so a pair is recorded only if the constraint passed the other checks; a
		// disabled or skipped constraint does not mark the target as evaluated.
		if (aConstraint.getDescriptor().isError() || disabled.contains(aConstraint)
			|| skippedTargets != null && skippedTargets.contains(aTarget)
			|| !evaluated.add(new Pair(aConstraint, aTarget))) {
			return null;
		}
		constraint = aConstraint;
		target = aTarget;
		notification = aNotification;
		// A fresh locus per evaluation, starting with the target; addResult grows it and the
		// statuses built by this context carry it.
		resultLocus = new LinkedHashSet();
		resultLocus.add(aTarget);
		try {
			return aConstraint.validate(this);
		} catch (RuntimeException e) {
			// A runtime failure disables the constraint for the rest of this run and is turned
			// into an ERROR status naming it and the exception.
			disableCurrentConstraint(e);
			return new ConstraintStatus(aConstraint, aTarget, IStatus.ERROR, aConstraint.getDescriptor()
				.getStatusCode(), MessageFormat.format("Constraint {0} failed and is disabled: {1}", //$NON-NLS-1$
				new Object[] {aConstraint.getDescriptor().getName(), String.valueOf(e)}), null);
		}
	}

	/**
	 * @param results the statuses of a validation
	 * @return OK if there are none, else a multi-status of them
	 */
	static IStatus toStatus(List results) {
		if (results.isEmpty()) {
			return Status.OK_STATUS;
		}
		// The multi-status takes the highest severity of its children, so one ERROR makes the
		// whole result an error.
		return new MultiStatus(EMFModelValidationPlugin.getPluginId(), 0, (IStatus[]) results
			.toArray(new IStatus[results.size()]), "Validation results", null); //$NON-NLS-1$
	}

	public String getCurrentConstraintId() {
		return constraint.getDescriptor().getId();
	}

	public EObject getTarget() {
		return target;
	}

	public EMFEventType getEventType() {
		return notification == null ? EMFEventType.NULL : EMFEventType.getInstance(notification
			.getEventType());
	}

	public EStructuralFeature getFeature() {
		return notification != null && notification.getFeature() instanceof EStructuralFeature
			? (EStructuralFeature) notification.getFeature() : null;
	}

	public Object getFeatureNewValue() {
		return notification == null ? null : notification.getNewValue();
	}

	/**
	 * Later evaluations of this constraint on the element answer null, even for an element not yet
	 * reached.
	 */
	public void skipCurrentConstraintFor(EObject element) {
		Set targets = (Set) skipped.get(constraint);
		if (targets == null) {
			targets = new HashSet();
			skipped.put(constraint, targets);
		}
		targets.add(element);
	}

	public void skipCurrentConstraintForAll(Collection elements) {
		for (Iterator i = elements.iterator(); i.hasNext();) {
			skipCurrentConstraintFor((EObject) i.next());
		}
	}

	public void disableCurrentConstraint(Throwable exception) {
		disabled.add(constraint);
		// The error is recorded on the descriptor only when it is an AbstractConstraintDescriptor;
		// the disabled set applies either way.
		if (constraint.getDescriptor() instanceof AbstractConstraintDescriptor) {
			((AbstractConstraintDescriptor) constraint.getDescriptor()).setError(exception);
		}
	}

	public Object getCurrentConstraintData() {
		return data.get(constraint);
	}

	public Object putCurrentConstraintData(Object newData) {
		return data.put(constraint, newData);
	}

	public Set getResultLocus() {
		return resultLocus;
	}

	public void addResult(EObject element) {
		resultLocus.add(element);
	}

	public void addResults(Collection elements) {
		resultLocus.addAll(elements);
	}

	public IStatus createSuccessStatus() {
		return new ConstraintStatus(constraint, target, IStatus.OK, constraint.getDescriptor()
			.getStatusCode(), "", resultLocus); //$NON-NLS-1$
	}

	/**
	 * The arguments fill the constraint's message pattern; elements show as
	 * their names, collections as lists.
	 */
	public IStatus createFailureStatus(Object[] messageArguments) {
		Object[] arguments = new Object[messageArguments == null ? 0 : messageArguments.length];
		for (int i = 0; i < arguments.length; i++) {
			arguments[i] = format(messageArguments[i]);
		}
		String pattern = constraint.getDescriptor().getMessagePattern();
		// Without a pattern the constraint's name is the message; with pattern "{0} lacks {1}" and
		// arguments an element named Foo and a list of elements named A and B, the message is "Foo
		// lacks A, B".
		String message = pattern == null ? constraint.getDescriptor().getName() : MessageFormat.format(
			pattern, arguments);
		return new ConstraintStatus(constraint, target, constraint.getDescriptor().getSeverity()
			.toIStatusSeverity(), constraint.getDescriptor().getStatusCode(), message, resultLocus);
	}

	private static String format(Object argument) {
		if (argument instanceof EObject) {
			String name = EObjectUtil.getName((EObject) argument);
			// An element without a name shows as the name of its class.
			return name != null ? name : ((EObject) argument).eClass().getName();
		}
		if (argument instanceof Collection) {
			StringBuffer list = new StringBuffer();
			for (Iterator i = ((Collection) argument).iterator(); i.hasNext();) {
				// Nested collections are flattened into the same comma-separated text; null items
				// show as empty text.
				list.append(format(i.next()));
				if (i.hasNext()) {
					list.append(", "); //$NON-NLS-1$
				}
			}
			return list.toString();
		}
		return argument == null ? "" : argument.toString(); //$NON-NLS-1$
	}

	/** A constraint and a target. */
	private static final class Pair {

		private final Object first;

		private final Object second;

		Pair(Object first, Object second) {
			this.first = first;
			this.second = second;
		}

		/**
		 * Compared by identity, so two distinct constraints count as different pairs even if their
		 * equals would call them equal.
		 */
		public boolean equals(Object object) {
			return object instanceof Pair && ((Pair) object).first == first
				&& ((Pair) object).second == second;
		}

		public int hashCode() {
			return System.identityHashCode(first) * 31 + System.identityHashCode(second);
		}
	}
}
