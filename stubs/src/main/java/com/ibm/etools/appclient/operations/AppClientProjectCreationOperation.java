/*
 * Stands in for the outside J2EE tooling's operation that makes a application client project,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.appclient.operations;

import com.ibm.etools.j2ee.application.operations.J2EEProjectCreationOperation;

/**
 * Makes the application client project its {@link AppClientProjectCreationDataModel} describes.
 */
public class AppClientProjectCreationOperation extends J2EEProjectCreationOperation {

	/**
	 * @param model the new project
	 */
	public AppClientProjectCreationOperation(AppClientProjectCreationDataModel model) {
		super(model);
	}
}
