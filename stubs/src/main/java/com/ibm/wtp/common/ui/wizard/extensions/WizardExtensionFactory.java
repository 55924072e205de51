/*
 * Stands in for the outside J2EE tooling API (its wizard page extensions), which no registry
 * serves: written from its callers.
 */
package com.ibm.wtp.common.ui.wizard.extensions;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

/**
 * Makes the pages of a page group that a plug-in declares for an {@link ExtendableWizard}
 * (extension point <code>com.ibm.wtp.common.ui.wizardPageGroup</code>).
 */
public abstract class WizardExtensionFactory {

	/**
	 * @param rootModel the wizard's model
	 * @param pageID the id of the page group
	 * @return the pages to add (none is possible)
	 */
	public abstract IExtendedWizardPage[] createPageGroup(WTPOperationDataModel rootModel, String pageID);
}
