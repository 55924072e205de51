/*
 * Wraps GMF validation statuses so they implement this package's IValidationStatus, with every
 * accessor forwarding to the wrapped status. create() is the only way to build one. It wraps a GMF
 * validation status, rebuilds a multi-status with converted children, and returns any other status
 * as given.
 */
package com.ibm.xtools.emf.msl.internal;

import com.ibm.xtools.emf.msl.IValidationStatus;

import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EObject;

final class CompatibilityValidationStatus
		implements IValidationStatus {

	private final org.eclipse.gmf.runtime.emf.core.IValidationStatus delegate;
	
	private CompatibilityValidationStatus(
			org.eclipse.gmf.runtime.emf.core.IValidationStatus delegate) {
		super();
		
		this.delegate = delegate;
	}
	
	/**
	 * The GMF check comes first, so a GMF validation status is wrapped even when it is itself a
	 * multi-status. For example, a multi-status whose children are a GMF validation status and a
	 * plain error yields a new MultiStatus holding a wrapper and that same plain error. The status
	 * must be non-null.
	 */
	static IStatus create(IStatus status) {
		return (status instanceof org.eclipse.gmf.runtime.emf.core.IValidationStatus)
				? new CompatibilityValidationStatus((org.eclipse.gmf.runtime.emf.core.IValidationStatus)status)
				: status.isMultiStatus()
					? createMulti(status)
					: status;
	}
	
	// Rebuilds a multi-status with each child converted by create()
	private static IStatus createMulti(IStatus multi) {
		// The children are copied into a fresh array before conversion, so the array returned by
		// getChildren() is never written to.
		IStatus[] children = new IStatus[multi.getChildren().length];
		System.arraycopy(multi.getChildren(), 0, children, 0, children.length);
		
		for (int i = 0; i < children.length; i++) {
			children[i] = create(children[i]);
		}
		
		return new MultiStatus(multi.getPlugin(), multi.getCode(), children, multi.getMessage(), multi.getException());
	}
	
	@Override
	public IStatus[] getChildren() {
		return delegate.getChildren();
	}

	@Override
	public int getCode() {
		return delegate.getCode();
	}

	@Override
	public Throwable getException() {
		return delegate.getException();
	}

	@Override
	public String getMessage() {
		return delegate.getMessage();
	}

	@Override
	public String getPlugin() {
		return delegate.getPlugin();
	}

	@Override
	public Set<EObject> getRelatedObjects() {
		return delegate.getRelatedObjects();
	}

	@Override
	public String getRuleID() {
		return delegate.getRuleID();
	}

	public int getSeverity() {
		return delegate.getSeverity();
	}

	@Override
	public EObject getTarget() {
		return delegate.getTarget();
	}

	@Override
	public boolean isMultiStatus() {
		return delegate.isMultiStatus();
	}

	public boolean isOK() {
		return delegate.isOK();
	}

	public boolean matches(int severityMask) {
		return delegate.matches(severityMask);
	}

	@Override
	public String toString() {
		return delegate.toString();
	}
}
