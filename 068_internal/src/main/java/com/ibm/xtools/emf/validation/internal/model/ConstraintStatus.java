package com.ibm.xtools.emf.validation.internal.model;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;

/**
 * The result of a constraint for an element.
 */
public class ConstraintStatus
	extends Status
	implements IConstraintStatus {

	private final IModelConstraint constraint;

	private final EObject target;

	private final Set resultLocus;

	/**
	 * @param constraint the constraint
	 * @param target the element it was evaluated on
	 * @param severity the severity ({@link org.eclipse.core.runtime.IStatus} constants)
	 * @param code the status code
	 * @param message the message
	 * @param resultLocus the elements the result concerns, or <code>null</code>
	 *            for the target alone
	 */
	public ConstraintStatus(IModelConstraint constraint, EObject target, int severity, int code,
			String message, Set resultLocus) {
		// The constraint must not be null, because its descriptor supplies the plug-in ID. No
		// exception is attached.
		super(severity, constraint.getDescriptor().getPluginId(), code, message, null);
		this.constraint = constraint;
		this.target = target;
		// The caller's set is copied and the target is always added. A LinkedHashSet keeps the
		// target in its original position if it is already there, otherwise the target comes last.
		// The locus cannot be changed afterwards.
		Set locus = new LinkedHashSet();
		if (resultLocus != null) {
			locus.addAll(resultLocus);
		}
		if (target != null) {
			locus.add(target);
		}
		this.resultLocus = Collections.unmodifiableSet(locus);
	}

	public IModelConstraint getConstraint() {
		return constraint;
	}

	public EObject getTarget() {
		return target;
	}

	public Set getResultLocus() {
		return resultLocus;
	}
}
