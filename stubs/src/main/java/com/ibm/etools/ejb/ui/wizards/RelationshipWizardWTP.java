/*
 * Stands in for the outside J2EE tooling's EJB 2.x relationship wizard, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards;

import com.ibm.etools.ejb.operations.EJBRelationshipDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;

/**
 * Creates or changes an EJB 2.x relationship: one page; finishing runs the model's operation.
 */
public class RelationshipWizardWTP extends WTPWizard {

	public RelationshipWizardWTP(WTPOperationDataModel model) {
		super(model);
		setWindowTitle("EJB Relationship"); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new EJBRelationshipDataModel();
	}

	protected WTPOperation createOperation() {
		return model.getDefaultOperation();
	}

	public void addPages() {
		addPage(new RelationshipWizardPage(model, "relationship", "EJBRelationshipDataModel.")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected boolean runForked() {
		return false;
	}
}
