/*
 * Adapts this package's EObject helper interface onto a GMF IEObjectHelper supplied at
 * construction, forwarding every call to it unchanged. Nine of the ten methods catch the GMF
 * MSLRuntimeException and rethrow it as this package's MSLRuntimeException, so callers only see
 * the package's own exception types. validate instead converts the returned status through
 * CompatibilityValidationStatus. The only state is the delegate.
 */
package com.ibm.xtools.emf.msl.internal;

import com.ibm.xtools.emf.msl.IEObjectHelper;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gmf.runtime.emf.core.exceptions.MSLRuntimeException;

/**
 * Implementation of {@code IEObjectHelper}, delegating to the deprecated GMF MSL interfaces
 * for backwards compatibility.
 * 
 */
public final class CompatibilityEObjectHelper
		implements IEObjectHelper {
	
	/**
	 * Set once in the constructor and used by every method. It is not null-checked here, so a null
	 * delegate would only show up as a NullPointerException on the first call.
	 */
	private final org.eclipse.gmf.runtime.emf.core.IEObjectHelper delegate;
	
	/**
	 * Initializes me with my (deprecated GMF MSL) delegate.
	 * 
	 * @param delegate the delegate implementation, which must not be {@code null}
	 */
	public CompatibilityEObjectHelper(org.eclipse.gmf.runtime.emf.core.IEObjectHelper delegate) {
		super();
		
		this.delegate = delegate;
	}

	@Override
	public void destroy(EObject eObject) {
		try {
			// The new exception takes the GMF one as its cause, and the cause-only constructor
			// makes its message the cause's toString(). Exceptions of any other type pass through
			// unchanged. The same pattern repeats in the methods below.
			delegate.destroy(eObject);
		} catch (MSLRuntimeException e) {
			throw new com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException(e);
		}
	}

	@Override
	public String getID(EObject eObject) {
		try {
			return delegate.getID(eObject);
		} catch (MSLRuntimeException e) {
			throw new com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException(e);
		}
	}

	@Override
	public String getName(EObject eObject) {
		try {
			return delegate.getName(eObject);
		} catch (MSLRuntimeException e) {
			throw new com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException(e);
		}
	}

	@Override
	public boolean setName(EObject eObject, String name) {
		try {
			return delegate.setName(eObject, name);
		} catch (MSLRuntimeException e) {
			throw new com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException(e);
		}
	}

	@Override
	public String getQName(EObject eObject, boolean formatted) {
		try {
			return delegate.getQName(eObject, formatted);
		} catch (MSLRuntimeException e) {
			throw new com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException(e);
		}
	}

	@Override
	public Collection<EObject> getReferencers(EObject eObject, EReference[] filter) {
		try {
			// The delegate's collection is returned as is, with no copy and no conversion.
			return delegate.getReferencers(eObject, filter);
		} catch (MSLRuntimeException e) {
			throw new com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException(e);
		}
	}

	@Override
	public IStatus validate(Collection<? extends EObject> eObjects, IProgressMonitor monitor) {
		// GMF validation statuses in the result, including those nested inside a multi-status, are
		// rewrapped so callers can read them as this package's IValidationStatus. A null result
		// from the delegate is not expected, because create() dereferences it.
		return CompatibilityValidationStatus.create(delegate.validate(eObjects, monitor));
	}

	@Override
	public String getProxyName(InternalEObject proxy) {
		try {
			return delegate.getProxyName(proxy);
		} catch (MSLRuntimeException e) {
			throw new com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException(e);
		}
	}

	@Override
	public String getProxyQName(InternalEObject proxy) {
		try {
			return delegate.getProxyQName(proxy);
		} catch (MSLRuntimeException e) {
			throw new com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException(e);
		}
	}

	@Override
	public String getProxyID(InternalEObject proxy) {
		try {
			return delegate.getProxyID(proxy);
		} catch (MSLRuntimeException e) {
			throw new com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException(e);
		}
	}

	@Override
	public EClass getProxyClass(InternalEObject proxy) {
		try {
			return delegate.getProxyClass(proxy);
		} catch (MSLRuntimeException e) {
			throw new com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException(e);
		}
	}

}
