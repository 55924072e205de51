package com.ibm.xtools.emf.validation.internal.service;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

/**
 * Validates elements and their contents against the batch constraints.
 */
public interface IBatchValidator
	extends IValidator {

	/**
	 * @param includeLiveConstraints whether the live constraints are evaluated too
	 */
	public void setIncludeLiveConstraints(boolean includeLiveConstraints);

	/**
	 * @param eObject an element, validated with its contents
	 * @param progressMonitor the monitor of the work
	 * @return the results: OK, or a multi-status of the constraint statuses
	 */
	public IStatus validate(EObject eObject, IProgressMonitor progressMonitor);

	/**
	 * @param eObjects elements, validated with their contents
	 * @param progressMonitor the monitor of the work
	 * @return the results: OK, or a multi-status of the constraint statuses
	 */
	public IStatus validate(Collection eObjects, IProgressMonitor progressMonitor);
}
