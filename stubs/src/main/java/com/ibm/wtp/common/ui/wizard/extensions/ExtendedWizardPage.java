/*
 * Stands in for the outside J2EE tooling API (its wizard page extensions), which no registry
 * serves: written from its callers.
 */
package com.ibm.wtp.common.ui.wizard.extensions;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;

/**
 * A {@link WTPWizardPage} that another plug-in adds to an {@link ExtendableWizard}.
 */
public abstract class ExtendedWizardPage extends WTPWizardPage implements IExtendedWizardPage {

	protected ExtendedWizardPage(WTPOperationDataModel model, String pageName) {
		super(model, pageName);
	}

	public abstract WTPOperation createOperation();

	public boolean canPageFinish() {
		return isPageComplete();
	}
}
