/*
 * A wizard with a single bean-selection page that edits the data model given to the constructor.
 * Its window title is a localized string. createDefaultModel returns null, and the operation it
 * builds has an empty execute, so running the wizard changes nothing beyond what the page writes
 * into the model.
 */
package com.ibm.xtools.viz.ejb.ui.internal.wizard;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class BeanSelectionWizard extends WTPWizard {

	/**
	 * The name under which the only page is added in addPages.
	 */
	private static final String PAGE_ONE = "pageOne"; //$NON-NLS-1$

	public BeanSelectionWizard(WTPOperationDataModel dataModel) {
		super(dataModel);
		setWindowTitle(EJBResourceManager.getI18NString("BeanSelectionWizard.Title")); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return null;
	}

	protected WTPOperation createOperation() {
		return new WTPOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
			}
		};
	}
	
	public void addPages() {
		addPage(new SingleBeanSelectionWizardPage(model,PAGE_ONE));
	}
	
	protected boolean runForked() {
		return false;
	}
}
