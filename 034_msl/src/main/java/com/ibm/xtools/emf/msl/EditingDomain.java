package com.ibm.xtools.emf.msl;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * An editing domain that coordinates editing operations on models represented in a {@link ResourceSet}.  The concept of an
 * editing domain is adopted from the Eclipse Modeling Framework (EMF).
 * 
 * @noextend This class is not intended to be subclassed by clients.
 * @noinstantiate This class is not intended to be instantiated by clients.
 * 
 */
public abstract class EditingDomain {
	/**
	 * Returns the resource set with which the editing domain is associated.
	 * 
	 * @return the editing domain's resource set.
	 */
	public abstract ResourceSet getResourceSet();
	
	/**
	 * Executes an operation on the resource set.
	 * 
	 * @param operation a runnable operation
	 * @param monitor a progress monitor
	 * 
	 * @throws InvocationTargetException if the operation fails
	 * @throws InterruptedException if the operation is interrupted
	 */
	public abstract void run(
		ResourceSetOperation operation, IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException;

	/**
	 * Registers an operation listener with the resource set.
	 * 
	 * @param listener an operation listener to register
	 * 
	 * @see #removeOperationListener
	 */
	public abstract void addOperationListener(
			OperationListener listener);
	
	/**
	 * Unregisters an operation listener previously registered on a resource set.
	 * 
	 * @param listener an operation listener to unregister
	 *
	 * @see #addOperationListener
	 */
	public abstract void removeOperationListener(
			OperationListener listener);
}
