/*
 * Stands in for the outside J2EE tooling API (its wizard framework), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.common.ui.wizard.extensions;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;

/**
 * A {@link WTPWizard} known by an id, whose operation is its base operation.
 */
public abstract class ExtendableWizard extends WTPWizard {

	public ExtendableWizard() {
		super();
	}

	public ExtendableWizard(WTPOperationDataModel model) {
		super(model);
	}

	/** The id of the wizard. */
	public abstract String getWizardID();

	/** The operation the wizard runs. */
	protected abstract WTPOperation createBaseOperation();

	/** Adds the wizard's pages. */
	protected abstract void doAddPages();

	protected WTPOperation createOperation() {
		return createBaseOperation();
	}

	public void addPages() {
		doAddPages();
	}
}
