package com.ibm.xtools.emf.validation.internal.model;

import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

/**
 * The result of a constraint for an element.
 */
public interface IConstraintStatus
	extends IStatus {

	/**
	 * @return the constraint
	 */
	public IModelConstraint getConstraint();

	/**
	 * @return the element it was evaluated on
	 */
	public EObject getTarget();

	/**
	 * @return the elements the result concerns (the target and others)
	 */
	public Set getResultLocus();
}
