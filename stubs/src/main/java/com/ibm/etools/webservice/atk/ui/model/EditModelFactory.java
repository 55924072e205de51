/*
 * Stands in for the web-services tooling's factory of edit models, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.webservice.atk.ui.model;

import org.eclipse.core.resources.IFile;

/**
 * Makes the edit models of web-services files.
 */
public class EditModelFactory {

	private static final EditModelFactory INSTANCE = new EditModelFactory();

	/** @return the factory */
	public static EditModelFactory getEditModelFactory() {
		return INSTANCE;
	}

	/** @return the edit model of a webservices.xml file */
	public WebServicesEditModel getWebServicesEditModel(IFile file) {
		return new WebServicesEditModel(file);
	}
}
