/*
 * Stands in for the outside J2EE tooling's EJB 1.1 relationship wizard, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards;

import com.ibm.etools.ejb.ui.operations.Ejb11RelationshipDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;

/**
 * Creates or changes an EJB 1.1 relationship: one page; finishing runs the model's operation.
 */
public class Ejb11RelationshipWizardAST extends WTPWizard {

	public Ejb11RelationshipWizardAST(WTPOperationDataModel model) {
		super(model);
		setWindowTitle("EJB Relationship"); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new Ejb11RelationshipDataModel();
	}

	protected WTPOperation createOperation() {
		return model.getDefaultOperation();
	}

	public void addPages() {
		addPage(new RelationshipWizardPage(model, "relationship", "Ejb11RelationshipDataModel.")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected boolean runForked() {
		return false;
	}
}
