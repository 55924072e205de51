/*
 * Stand-in for the GMF runtime class of the same name (not served by any registry).
 */
package org.eclipse.gmf.runtime.emf.core.exceptions;

import org.eclipse.core.runtime.IStatus;

/**
 * Thrown when a write action was abandoned (rolled back), carrying the reason.
 */
public class MSLActionAbandonedException extends MSLCheckedException {

	private static final long serialVersionUID = 1L;

	private final IStatus status;

	public MSLActionAbandonedException(String message, IStatus status) {
		super(message);
		this.status = status;
	}

	/**
	 * @return the status saying why the action was abandoned
	 */
	public final IStatus getStatus() {
		return status;
	}
}
