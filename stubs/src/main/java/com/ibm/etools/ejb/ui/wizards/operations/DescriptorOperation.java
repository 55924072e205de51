/*
 * Stands in for the outside J2EE tooling's operations on the assembly descriptor, which no
 * registry serves: written from their callers.
 */
package com.ibm.etools.ejb.ui.wizards.operations;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Changes the jar of the model's project and saves its <code>ejb-jar.xml</code>.
 */
abstract class DescriptorOperation extends WTPOperation {

	DescriptorOperation(WTPOperationDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException {
		IProject project = getWorkspace().getRoot().getProject(operationDataModel.getStringProperty(EditModelOperationDataModel.PROJECT_NAME));
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		if (nature == null)
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.ejb.ui", project.getName() + " is no EJB project.")); //$NON-NLS-1$ //$NON-NLS-2$
		EJBEditModel editModel = nature.getEJBEditModelForWrite(this);
		try {
			change(editModel.getEJBJar());
			editModel.saveIfNecessary(this);
		} finally {
			editModel.releaseAccess(this);
		}
	}

	/** Makes the change in the jar. */
	protected abstract void change(EJBJar jar);
}
