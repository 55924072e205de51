/*
 * Immutable result of a command, pairing a status with an optional return value; the status is
 * asserted non-null, while the return value may be null, as the one-argument constructor supplies.
 */
package com.ibm.xtools.common.core.internal.command;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Assert;

public final class CommandResult {

	private final IStatus status;

	private final Object returnValue;

	public CommandResult(IStatus status) {
		this(status, null);
	}

	public CommandResult(IStatus status, Object returnValue) {
		Assert.isNotNull(status);		
		this.status = status;
		this.returnValue = returnValue;
	}

	public Object getReturnValue() {
		return returnValue;
	}

	public IStatus getStatus() {
		return status;
	}

}
