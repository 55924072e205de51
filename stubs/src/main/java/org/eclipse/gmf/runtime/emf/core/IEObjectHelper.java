/*
 * Stand-in for the GMF runtime class of the same name (not served by any registry).
 */
package org.eclipse.gmf.runtime.emf.core;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * Reads and edits model elements and proxies.
 */
public interface IEObjectHelper {

	void destroy(EObject eObject);

	String getID(EObject eObject);

	String getName(EObject eObject);

	boolean setName(EObject eObject, String name);

	String getQName(EObject eObject, boolean formatted);

	Collection<EObject> getReferencers(EObject eObject, EReference[] filter);

	IStatus validate(Collection<? extends EObject> eObjects, IProgressMonitor monitor);

	String getProxyName(InternalEObject proxy);

	String getProxyQName(InternalEObject proxy);

	String getProxyID(InternalEObject proxy);

	EClass getProxyClass(InternalEObject proxy);
}
