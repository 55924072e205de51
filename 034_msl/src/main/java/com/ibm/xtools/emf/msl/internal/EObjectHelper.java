/*
 * Implements IEObjectHelper by passing each call to a static method of EObjectUtil or ProxyUtil;
 * only resolve uses the editing domain given at construction.
 */
package com.ibm.xtools.emf.msl.internal;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.InternalEObject;

import com.ibm.xtools.emf.msl.IEObjectHelper;

/**
 * Reads and edits the elements and proxies of an editing domain: the public
 * face of {@link EObjectUtil} and {@link ProxyUtil}.
 */
public class EObjectHelper
	implements IEObjectHelper {

	/**
	 * Used only by resolve; destroy finds its domain from the element's own resource set instead.
	 */
	private final MEditingDomain domain;

	/**
	 * @param domain the editing domain
	 */
	public EObjectHelper(MEditingDomain domain) {
		this.domain = domain;
	}

	public void destroy(EObject eObject) {
		EObjectUtil.destroy(eObject);
	}

	public String getID(EObject eObject) {
		return EObjectUtil.getID(eObject);
	}

	public String getName(EObject eObject) {
		return EObjectUtil.getName(eObject);
	}

	public boolean setName(EObject eObject, String name) {
		// Returns false, changing nothing, when the class has no changeable string attribute
		// called "name".
		return EObjectUtil.setName(eObject, name);
	}

	public String getQName(EObject eObject, boolean formatted) {
		// An unnamed element of class "Class" in package "p", holding "x", gives "p::<Class>::x"
		// when formatted, else "p::x".
		return EObjectUtil.getQName(eObject, formatted);
	}

	public Collection getReferencers(EObject eObject, EReference[] filter) {
		// A null filter keeps all references; each referencer appears once.
		return EObjectUtil.getReferencers(eObject, filter);
	}

	public IStatus validate(Collection eObjects, IProgressMonitor monitor) {
		// Only diagnostics that are not OK enter the returned status; the monitor may be null.
		return EObjectUtil.validate(eObjects, monitor);
	}

	public String getProxyName(InternalEObject proxy) {
		return ProxyUtil.getProxyName(proxy);
	}

	public String getProxyQName(InternalEObject proxy) {
		return ProxyUtil.getProxyQName(proxy);
	}

	public String getProxyID(InternalEObject proxy) {
		return ProxyUtil.getProxyID(proxy);
	}

	public EClass getProxyClass(InternalEObject proxy) {
		return ProxyUtil.getProxyClass(proxy);
	}

	/**
	 * @param proxy a proxy
	 * @return the element, resolved in the domain
	 */
	public EObject resolve(EObject proxy) {
		return ProxyUtil.resolve(domain, proxy);
	}
}
