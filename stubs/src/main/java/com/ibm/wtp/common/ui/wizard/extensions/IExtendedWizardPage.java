/*
 * Stands in for the outside J2EE tooling API (its wizard page extensions), which no registry
 * serves: written from its callers.
 */
package com.ibm.wtp.common.ui.wizard.extensions;

import com.ibm.wtp.common.operation.WTPOperation;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * A page that a {@link WizardExtensionFactory} adds to an {@link ExtendableWizard}.
 */
public interface IExtendedWizardPage extends IWizardPage {

	/** The operation run after the wizard's own, or <code>null</code>. */
	WTPOperation createOperation();

	/** Whether the wizard may finish while this page is shown. */
	boolean canPageFinish();
}
