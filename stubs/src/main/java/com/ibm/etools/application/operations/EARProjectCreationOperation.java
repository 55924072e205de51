/*
 * Stands in for the outside J2EE tooling's operation that makes an EAR project,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.application.operations;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.etools.j2ee.application.operations.J2EEProjectCreationOperation;

/**
 * Makes the EAR project its {@link EARProjectCreationDataModel} describes.
 */
public class EARProjectCreationOperation extends J2EEProjectCreationOperation {

	/**
	 * @param model the new project
	 */
	public EARProjectCreationOperation(EARProjectCreationDataModel model) {
		super(model);
	}

	public void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		super.execute(monitor);
	}
}
