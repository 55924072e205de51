/*
 * Stands in for the outside J2EE tooling's wizard that makes a session bean,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.creation.model.wizard;

import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.ejb.operations.CreateSessionBeanDataModel;

/**
 * Makes a session bean in the selected project.
 */
public class NewSessionBeanWizard extends BeanCreationWizard {

	public NewSessionBeanWizard() {
		super("New Session Bean"); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new CreateSessionBeanDataModel();
	}
}
