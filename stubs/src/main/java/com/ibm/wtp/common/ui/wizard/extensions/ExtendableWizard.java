/*
 * Stands in for the outside J2EE tooling API (its wizard framework), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.common.ui.wizard.extensions;

import com.ibm.wtp.common.operation.ComposedOperation;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link WTPWizard} known by an id, whose operation is its base operation; other plug-ins add pages to it,
 * and operations run on its model after the base operation.
 */
public abstract class ExtendableWizard extends WTPWizard {

	/** The operations ({@link WTPOperation}) of the page groups declared for the wizard. */
	private final List groupOperations = new ArrayList();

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

	/** The base operation, then the page groups' operations on the wizard's model. */
	protected WTPOperation createOperation() {
		if (groupOperations.isEmpty())
			return createBaseOperation();
		ComposedOperation composed = new ComposedOperation();
		composed.addRunnable(createBaseOperation());
		for (int i = 0; i < groupOperations.size(); i++) {
			((WTPOperation) groupOperations.get(i)).setOperationDataModel(model);
			composed.addRunnable((WTPOperation) groupOperations.get(i));
		}
		return composed;
	}

	/** A page group's operation may work on the workbench's windows: it runs in the user interface's thread. */
	protected boolean runForked() {
		return groupOperations.isEmpty() && super.runForked();
	}

	/**
	 * Adds the wizard's pages, then the pages of the page groups that plug-ins declare for its id
	 * (extension point <code>com.ibm.wtp.common.ui.wizardPageGroup</code>: <code>wizardPageGroup</code>
	 * elements with the <code>wizardID</code>, the <code>pageGroupID</code>, the
	 * {@link WizardExtensionFactory} <code>class</code> and, optionally, the {@link WTPOperation}
	 * <code>operationClass</code> run after the base operation).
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
				if (groups[i].getAttribute("operationClass") != null) //$NON-NLS-1$
					groupOperations.add(groups[i].createExecutableExtension("operationClass")); //$NON-NLS-1$
			} catch (CoreException e) {
				ILog.of(getClass()).log(e.getStatus());
			}
		}
	}
}
