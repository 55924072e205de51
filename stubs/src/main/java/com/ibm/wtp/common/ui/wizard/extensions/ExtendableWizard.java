/*
 * Stands in for the outside J2EE tooling API (its wizard framework), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.common.ui.wizard.extensions;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;

/**
 * A {@link WTPWizard} known by an id, whose operation is its base operation; other plug-ins add pages to it.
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

	/**
	 * Adds the wizard's pages, then the pages of the page groups that plug-ins declare for its id
	 * (extension point <code>com.ibm.wtp.common.ui.wizardPageGroup</code>: <code>wizardPageGroup</code>
	 * elements with the <code>wizardID</code>, the <code>pageGroupID</code> and the
	 * {@link WizardExtensionFactory} <code>class</code>).
	 */
	public void addPages() {
		doAddPages();
		IConfigurationElement[] groups = Platform.getExtensionRegistry().getConfigurationElementsFor(
				"com.ibm.wtp.common.ui.wizardPageGroup"); //$NON-NLS-1$
		for (int i = 0; i < groups.length; i++) {
			if (!getWizardID().equals(groups[i].getAttribute("wizardID"))) //$NON-NLS-1$
				continue;
			try {
				IExtendedWizardPage[] pages = ((WizardExtensionFactory) groups[i].createExecutableExtension("class")) //$NON-NLS-1$
						.createPageGroup(model, groups[i].getAttribute("pageGroupID")); //$NON-NLS-1$
				for (int j = 0; j < pages.length; j++)
					addPage(pages[j]);
			} catch (CoreException e) {
				ILog.of(getClass()).log(e.getStatus());
			}
		}
	}
}
