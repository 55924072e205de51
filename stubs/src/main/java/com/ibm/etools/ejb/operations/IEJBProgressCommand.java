/*
 * Stands in for the outside EJB tooling's progress commands, which no registry serves: written
 * from its callers.
 */
package com.ibm.etools.ejb.operations;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A command on an EJB project that reports its progress; an {@link EjbProgressOperation} runs it.
 */
public interface IEJBProgressCommand {

	/**
	 * Does the command's work.
	 * 
	 * @param monitor the progress monitor
	 * @throws Exception when the work fails
	 */
	void execute(IProgressMonitor monitor) throws Exception;
}
