/*
 * Stands in for the outside J2EE tooling's operation that makes a web project,
 * which no registry serves: written from its callers.
 */
package com.ibm.iwt.webproject.operations;

import com.ibm.etools.j2ee.application.operations.J2EEProjectCreationOperation;

/**
 * Makes the web project its {@link WebProjectCreationDataModel} describes.
 */
public class WebProjectCreationOperation extends J2EEProjectCreationOperation {

	/**
	 * @param model the new project
	 */
	public WebProjectCreationOperation(WebProjectCreationDataModel model) {
		super(model);
	}
}
