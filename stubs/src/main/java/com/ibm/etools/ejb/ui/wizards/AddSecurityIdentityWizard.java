/*
 * Stands in for the outside J2EE tooling's wizard of the security identity of beans, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards;

import com.ibm.etools.ejb.ui.wizards.operations.AddSecurityIdentityDataModel;
import com.ibm.etools.ejb.ui.wizards.operations.EJBDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Chooses the identity ("pageOne": the caller's, or a role's) and the beans ("pageTwo") that run
 * with it.
 */
public class AddSecurityIdentityWizard extends MethodsWizard {

	public AddSecurityIdentityWizard(AddSecurityIdentityDataModel model) {
		super(model, "Security Identity"); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new AddSecurityIdentityDataModel();
	}

	public void addPages() {
		addPageUnlessSkipped(new IdentityPage(model));
		addPageUnlessSkipped(new BeansPage((EJBDataModel) model, "pageTwo")); //$NON-NLS-1$
	}

	/** The kind of identity, the role and the descriptions. */
	static class IdentityPage extends WTPWizardPage {

		IdentityPage(WTPOperationDataModel model) {
			super(model, "pageOne"); //$NON-NLS-1$
			setTitle("Security identity"); //$NON-NLS-1$
		}

		protected Composite createTopLevelComposite(Composite parent) {
			Composite top = new Composite(parent, SWT.NONE);
			top.setLayout(new GridLayout(2, false));
			final Button caller = new Button(top, SWT.RADIO);
			caller.setText("Use the caller's identity"); //$NON-NLS-1$
			caller.setLayoutData(span());
			final Button role = new Button(top, SWT.RADIO);
			role.setText("Run as a role"); //$NON-NLS-1$
			role.setLayoutData(span());
			role.setSelection(model.getBooleanProperty(AddSecurityIdentityDataModel.ROLE_ID));
			caller.setSelection(!role.getSelection());
			role.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					model.setBooleanProperty(AddSecurityIdentityDataModel.ROLE_ID, role.getSelection());
					model.setBooleanProperty(AddSecurityIdentityDataModel.CALLER_ID, !role.getSelection());
				}
			});
			field(top, "Role name:", AddSecurityIdentityDataModel.ROLE_NAME); //$NON-NLS-1$
			field(top, "Role description:", AddSecurityIdentityDataModel.ROLE_DESCRIPTION); //$NON-NLS-1$
			field(top, "Description:", AddSecurityIdentityDataModel.SECURITY_ID_DESCRIPTION); //$NON-NLS-1$
			return top;
		}

		private static GridData span() {
			GridData data = new GridData();
			data.horizontalSpan = 2;
			return data;
		}

		private void field(Composite top, String label, final String property) {
			new Label(top, SWT.NONE).setText(label);
			final Text text = new Text(top, SWT.BORDER);
			text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			text.setText(model.getStringProperty(property));
			text.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					model.setProperty(property, text.getText().trim());
				}
			});
		}

		protected String[] getValidationPropertyNames() {
			return new String[0];
		}
	}
}
