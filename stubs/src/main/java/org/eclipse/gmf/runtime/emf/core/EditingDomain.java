/*
 * Stand-in for the GMF runtime class of the same name (not served by any registry).
 */
package org.eclipse.gmf.runtime.emf.core;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * An editing domain that runs operations on the models of a resource set.
 */
public abstract class EditingDomain {

	public abstract ResourceSet getResourceSet();

	public abstract void run(ResourceSetOperation operation, IProgressMonitor monitor)
		throws InvocationTargetException, InterruptedException;

	public abstract void addOperationListener(OperationListener listener);

	public abstract void removeOperationListener(OperationListener listener);
}
