/*
 * Stands in for the outside J2EE tooling's wizard that makes a message-driven bean of an EJB 2.0 project,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.creation.model.wizard;

import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.ejb.operations.CreateMessageDrivenBeanDataModel;

/**
 * Makes a message-driven bean of an EJB 2.0 project in the selected project.
 */
public class NewMessageDrivenBean20Wizard extends BeanCreationWizard {

	public NewMessageDrivenBean20Wizard() {
		super("New Message-Driven Bean"); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new CreateMessageDrivenBeanDataModel();
	}
}
