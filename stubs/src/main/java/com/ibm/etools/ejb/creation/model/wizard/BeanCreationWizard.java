/*
 * Stands in for the outside J2EE tooling's common part of its new-bean wizards, which no
 * registry serves: written from their callers.
 */
package com.ibm.etools.ejb.creation.model.wizard;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;
import com.ibm.wtp.ejb.operations.CreateEnterpriseBeanDataModel;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * A new-bean wizard: one page naming the bean and its package; the project is the selected one.
 * Finishing runs the bean model's operation (or keeps it in the model, see {@link WTPWizard}).
 */
abstract class BeanCreationWizard extends WTPWizard implements IWorkbenchWizard {

	BeanCreationWizard(String title) {
		super(null);
		setWindowTitle(title);
	}

	/** The model of the bean the page names. */
	CreateEnterpriseBeanDataModel getBeanModel() {
		return (CreateEnterpriseBeanDataModel) model;
	}

	protected WTPOperation createOperation() {
		return getBeanModel().getDefaultOperation();
	}

	protected boolean runForked() {
		return false;
	}

	/** The project of the first selected resource is the bean's project. */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		Object first = selection == null ? null : selection.getFirstElement();
		if (first instanceof IResource) {
			IProject project = ((IResource) first).getProject();
			model.setProperty(EditModelOperationDataModel.PROJECT_NAME, project.getName());
		}
	}

	public void addPages() {
		addPage(new NamePage(model, getWindowTitle()));
	}

	/** The page of the bean's name and package. */
	static class NamePage extends WTPWizardPage {

		NamePage(WTPOperationDataModel model, String title) {
			super(model, "beanName"); //$NON-NLS-1$
			setTitle(title);
		}

		protected Composite createTopLevelComposite(Composite parent) {
			Composite top = new Composite(parent, SWT.NONE);
			top.setLayout(new GridLayout(2, false));
			field(top, "Bean name:", CreateEnterpriseBeanDataModel.BEAN_NAME); //$NON-NLS-1$
			field(top, "Default package:", CreateEnterpriseBeanDataModel.DEFAULT_PACKAGE_NAME); //$NON-NLS-1$
			return top;
		}

		private void field(Composite top, String label, final String property) {
			new Label(top, SWT.NONE).setText(label);
			final Text text = new Text(top, SWT.BORDER);
			text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			String value = model.getStringProperty(property);
			text.setText(value == null ? "" : value); //$NON-NLS-1$
			text.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					model.setProperty(property, text.getText().trim());
					validatePage();
				}
			});
		}

		protected String[] getValidationPropertyNames() {
			return new String[] {CreateEnterpriseBeanDataModel.BEAN_NAME};
		}
	}
}
