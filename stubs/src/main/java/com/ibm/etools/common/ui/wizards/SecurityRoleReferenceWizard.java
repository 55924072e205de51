/*
 * Stands in for the outside J2EE tooling's wizard of a security role reference, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.common.ui.wizards;

import com.ibm.etools.ejb.reference.SecurityRoleReferenceDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Names a security role reference of a bean, the role it links to and its description;
 * finishing adds it.
 */
public class SecurityRoleReferenceWizard extends WTPWizard {

	public SecurityRoleReferenceWizard(SecurityRoleReferenceDataModel model) {
		super(model);
		setWindowTitle("Add Security Role Reference"); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new SecurityRoleReferenceDataModel();
	}

	protected WTPOperation createOperation() {
		return model.getDefaultOperation();
	}

	protected boolean runForked() {
		return false;
	}

	public void addPages() {
		addPage(new WTPWizardPage(model, "reference") { //$NON-NLS-1$

			protected Composite createTopLevelComposite(Composite parent) {
				Composite top = new Composite(parent, SWT.NONE);
				top.setLayout(new GridLayout(2, false));
				field(top, "Name:", SecurityRoleReferenceDataModel.REF_NAME); //$NON-NLS-1$
				field(top, "Link to role:", SecurityRoleReferenceDataModel.LINK); //$NON-NLS-1$
				field(top, "Description:", SecurityRoleReferenceDataModel.DESCRIPTION); //$NON-NLS-1$
				return top;
			}

			private void field(Composite top, String label, final String property) {
				new Label(top, SWT.NONE).setText(label);
				final Text text = new Text(top, SWT.BORDER);
				text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				text.addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						model.setProperty(property, text.getText().trim());
						validatePage();
					}
				});
			}

			protected String[] getValidationPropertyNames() {
				return new String[] {SecurityRoleReferenceDataModel.REF_NAME};
			}
		});
	}
}
