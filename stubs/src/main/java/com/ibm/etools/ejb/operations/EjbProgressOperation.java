/*
 * Stands in for the outside EJB tooling's progress operation, which no registry serves: written
 * from its callers.
 */
package com.ibm.etools.ejb.operations;

import com.ibm.wtp.common.operation.WTPOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The operation that runs an {@link IEJBProgressCommand} in one workspace change.
 */
public class EjbProgressOperation extends WTPOperation {

	private final IEJBProgressCommand command;

	public EjbProgressOperation(IEJBProgressCommand command) {
		this.command = command;
	}

	/** The command the operation runs. */
	public IEJBProgressCommand getCommand() {
		return command;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		try {
			command.execute(monitor);
		} catch (CoreException e) {
			throw e;
		} catch (Exception e) {
			throw new InvocationTargetException(e);
		}
	}
}
