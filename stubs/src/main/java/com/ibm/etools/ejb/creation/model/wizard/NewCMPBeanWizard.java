/*
 * Stands in for the outside J2EE tooling's wizard that makes an entity bean with container-managed persistence (its CMP version a property of the model),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.creation.model.wizard;

import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.ejb.operations.CreateCMPBeanDataModel;

/**
 * Makes an entity bean with container-managed persistence (its CMP version a property of the model) in the selected project.
 */
public class NewCMPBeanWizard extends BeanCreationWizard {

	public NewCMPBeanWizard() {
		super("New CMP Entity Bean"); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new CreateCMPBeanDataModel();
	}
}
