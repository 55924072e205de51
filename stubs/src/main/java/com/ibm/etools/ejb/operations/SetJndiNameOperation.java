/*
 * Stands in for the application server tools' operation that binds a bean to a JNDI name,
 * which no registry serves: written from its callers. JNDI bindings are kept by the application
 * server's EJB extensions; none is installed, so the operation fails saying so.
 */
package com.ibm.etools.ejb.operations;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Binds the bean of its {@link SetJndiNameDataModel} to the JNDI name.
 */
public class SetJndiNameOperation {

	private final SetJndiNameDataModel model;

	/**
	 * @param model the bean and its name
	 */
	public SetJndiNameOperation(SetJndiNameDataModel model) {
		this.model = model;
	}

	/**
	 * Binds the bean.
	 */
	public void run(IProgressMonitor monitor) throws CoreException {
		throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.ejb", "No application server EJB extension is installed: " //$NON-NLS-1$ //$NON-NLS-2$
			+ (model.getEJB() == null ? "" : model.getEJB().getName()) + " keeps no JNDI name " + model.getJndiName())); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
