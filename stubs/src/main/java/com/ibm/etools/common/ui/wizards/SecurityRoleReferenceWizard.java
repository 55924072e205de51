/*
 * Stands in for the outside J2EE tooling's wizard of a security role reference, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.common.ui.wizards;

import com.ibm.etools.ejb.reference.SecurityRoleReferenceDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

/**
 * Names a security role reference of a bean, the role it links to and its description;
 * finishing adds it.
 */
public class SecurityRoleReferenceWizard extends TextFieldsWizard {

	public SecurityRoleReferenceWizard(SecurityRoleReferenceDataModel model) {
		super(model, "Add Security Role Reference", "reference", new String[] {"Name:", "Link to role:", "Description:"}, //$NON-NLS-1$ //$NON-NLS-2$
			new String[] {SecurityRoleReferenceDataModel.REF_NAME, SecurityRoleReferenceDataModel.LINK, SecurityRoleReferenceDataModel.DESCRIPTION}); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new SecurityRoleReferenceDataModel();
	}
}
