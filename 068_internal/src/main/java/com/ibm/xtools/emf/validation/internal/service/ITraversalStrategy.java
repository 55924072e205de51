package com.ibm.xtools.emf.validation.internal.service;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

/**
 * Walks the elements that a batch validation validates.
 */
public interface ITraversalStrategy {

	/**
	 * @param traversalRoots the elements the validation was asked for
	 * @param progressMonitor the monitor of the validation
	 */
	public void startTraversal(Collection traversalRoots, IProgressMonitor progressMonitor);

	/**
	 * @return whether there is an element left to validate
	 */
	public boolean hasNext();

	/**
	 * @return the next element to validate
	 */
	public EObject next();

	/**
	 * @param element an element just validated
	 * @param status its results
	 */
	public void elementValidated(EObject element, IStatus status);
}
