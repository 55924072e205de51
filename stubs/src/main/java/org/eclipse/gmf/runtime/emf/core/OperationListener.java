/*
 * Stand-in for the GMF runtime class of the same name (not served by any registry).
 */
package org.eclipse.gmf.runtime.emf.core;

/**
 * Told when an operation on a resource set is done, undone or redone.
 */
public abstract class OperationListener {

	public void done(IOperationEvent operationEvent) {
		// nothing by default
	}

	public void undone(IOperationEvent operationEvent) {
		// nothing by default
	}

	public void redone(IOperationEvent operationEvent) {
		// nothing by default
	}
}
