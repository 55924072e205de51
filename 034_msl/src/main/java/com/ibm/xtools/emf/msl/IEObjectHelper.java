package com.ibm.xtools.emf.msl;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * Interface that exposes MSL functionality for {@link EObject}s.
 * 
 */
public interface IEObjectHelper {
	/**
	 * Destroys an EObject and its sub-contents.
	 * 
	 * @param eObject to be destroyed
	 */
	public void destroy(EObject eObject);

	/**
	 * Returns the ID of a given EObject.
	 * 
	 * @param eObject to get the ID of
	 * 
	 * @return the ID of the EObject
	 */
	public String getID(EObject eObject);

	/**
	 * Returns the name of an EObject.
	 * 
	 * @param eObject to get the name of
	 * 
	 * @return the name of the EObject
	 */
	public String getName(EObject eObject);

	/**
	 * Set the name of an EObject, if it supports setting a name.
	 * 
	 * @param eObject to set the name on
	 * @param name of the object
	 * 
	 * @return <tt>true</tt> if the name was set; <tt>false</tt> otherwise
	 */
	public boolean setName(EObject eObject, String name);

	/**
	 * Returns the fully qualified name of an EObject.
	 * 
	 * @param eObject to get the qualified name of
	 * @param formatted whether the qualified name is formatted
	 * 
	 * @return the qualified path of names above and including an element
	 */
	public String getQName(EObject eObject, boolean formatted);

	/**
	 * Do a cross-referencer query on eObject.
	 * 
	 * @param eObject to find cross-references to
	 * @param filter the references to consider
	 * 
	 * @return Collection of EObject that reference eObject by any EReferences in filter
	 */
	public Collection<EObject> getReferencers(EObject eObject, EReference[] filter);

	/**
	 * Runs validation against a collection of EObjects.
	 * 
	 * @param eObjects to be validated
	 * @param monitor to report the progress
	 * 
	 * @return the result of validation as an IStatus
	 */
	public IStatus validate(Collection<? extends EObject> eObjects, IProgressMonitor monitor);

	/**
	 * Returns the name of the given proxy EObject.
	 * 
	 * @param proxy to get the name of
	 * 
	 * @return the name of the proxy EObject
	 */
	public String getProxyName(InternalEObject proxy);

	/**
	 * Returns the fully qualified name of the given proxy EObject.
	 * 
	 * @param proxy to get the fully qualified name of
	 * 
	 * @return the fully qualified name of the proxy EObject
	 */
	public String getProxyQName(InternalEObject proxy);

	/**
	 * Returns the ID of the EObject pointed by the given proxy.
	 * 
	 * @param proxy to get the ID of
	 * 
	 * @return the ID of the EObject pointed by the given proxy
	 */
	public String getProxyID(InternalEObject proxy);

	/**
	 * Returns the MetaClass of the EObject pointed by the given proxy.
	 * 
	 * @param proxy to get the EClass that the proxy points to
	 * 
	 * @return the EClass of the EObject pointed by the given proxy.
	 */
	public EClass getProxyClass(InternalEObject proxy);
}
