/*
 * Stands in for the outside J2EE tooling's wizard of a new security role, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.common.ui.wizards;

import com.ibm.wtp.j2ee.common.operations.AddSecurityRoleOperationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

/**
 * Names a new security role (and describes it); finishing adds it.
 */
public class AddSecurityRoleWizard extends TextFieldsWizard {

	public AddSecurityRoleWizard(AddSecurityRoleOperationDataModel model) {
		super(model, "Add Security Role", "role", new String[] {"Name:", "Description:"}, //$NON-NLS-1$ //$NON-NLS-2$
			new String[] {AddSecurityRoleOperationDataModel.ROLE_NAME, AddSecurityRoleOperationDataModel.ROLE_DESCRIPTION}); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new AddSecurityRoleOperationDataModel();
	}
}
