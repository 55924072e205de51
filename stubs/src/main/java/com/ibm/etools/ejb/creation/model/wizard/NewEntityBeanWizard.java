/*
 * Stands in for the outside J2EE tooling's wizard that makes an entity bean with bean-managed persistence,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.creation.model.wizard;

import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.ejb.operations.CreateEntityBeanDataModel;

/**
 * Makes an entity bean with bean-managed persistence in the selected project.
 */
public class NewEntityBeanWizard extends BeanCreationWizard {

	public NewEntityBeanWizard() {
		super("New Entity Bean"); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new CreateEntityBeanDataModel();
	}
}
