/*
 * Stands in for the outside J2EE tooling's EJB inheritance wizard, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards;

import com.ibm.etools.ejb.ui.operations.EjbInheritanceDataModel;
import com.ibm.etools.ejb.ui.operations.EjbInheritanceOperation;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;

/**
 * Changes the supertype of a bean: one page on the inheritance data model; finishing runs the
 * inheritance operation.
 */
public class EJBInheritanceWizardAST extends WTPWizard {

	public EJBInheritanceWizardAST(WTPOperationDataModel model) {
		super(model);
		setWindowTitle("EJB Inheritance"); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new EjbInheritanceDataModel();
	}

	protected WTPOperation createOperation() {
		return new EjbInheritanceOperation((EjbInheritanceDataModel) model);
	}

	public void addPages() {
		addPage(new EJBInheritanceWizardPageAST((EjbInheritanceDataModel) model, "pageOne")); //$NON-NLS-1$
	}

	protected boolean runForked() {
		return false;
	}
}
