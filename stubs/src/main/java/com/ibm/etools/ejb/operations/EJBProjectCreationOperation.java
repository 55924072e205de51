/*
 * Stands in for the outside J2EE tooling's operation that makes a EJB project,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.operations;

import com.ibm.etools.j2ee.application.operations.J2EEProjectCreationOperation;

/**
 * Makes the EJB project its {@link EJBProjectCreationDataModel} describes.
 */
public class EJBProjectCreationOperation extends J2EEProjectCreationOperation {

	/**
	 * @param model the new project
	 */
	public EJBProjectCreationOperation(EJBProjectCreationDataModel model) {
		super(model);
	}
}
