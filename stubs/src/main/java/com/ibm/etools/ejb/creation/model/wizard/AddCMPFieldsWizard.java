/*
 * Stands in for the outside J2EE tooling's wizard that adds CMP fields to a bean, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.ejb.creation.model.wizard;

import com.ibm.etools.ejb.creation.CMPField;
import com.ibm.etools.ejb.operations.AddCMPFieldsDataModel;
import com.ibm.etools.ejb.operations.AddCMPFieldsOperation;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * Adds CMP fields to a bean: one page where a field is entered (name, type, key) and added to the
 * data model's list.
 */
public class AddCMPFieldsWizard extends WTPWizard {

	public AddCMPFieldsWizard(AddCMPFieldsDataModel model) {
		super(model);
		setWindowTitle("Add CMP Fields"); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new AddCMPFieldsDataModel();
	}

	protected WTPOperation createOperation() {
		return new AddCMPFieldsOperation((AddCMPFieldsDataModel) model);
	}

	public void addPages() {
		addPage(new FieldsPage((AddCMPFieldsDataModel) model));
	}

	protected boolean runForked() {
		return false;
	}

	/** The page of the fields. */
	static class FieldsPage extends WTPWizardPage {

		FieldsPage(AddCMPFieldsDataModel model) {
			super(model, "cmpFields"); //$NON-NLS-1$
			setTitle("CMP Fields"); //$NON-NLS-1$
		}

		protected Composite createTopLevelComposite(Composite parent) {
			Composite top = new Composite(parent, SWT.NONE);
			top.setLayout(new GridLayout(2, false));
			new Label(top, SWT.NONE).setText("Name:"); //$NON-NLS-1$
			final Text name = new Text(top, SWT.BORDER);
			name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			new Label(top, SWT.NONE).setText("Type:"); //$NON-NLS-1$
			final Text type = new Text(top, SWT.BORDER);
			type.setText("java.lang.String"); //$NON-NLS-1$
			type.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			final Button key = new Button(top, SWT.CHECK);
			key.setText("Key field"); //$NON-NLS-1$
			Button add = new Button(top, SWT.PUSH);
			add.setText("Add"); //$NON-NLS-1$
			final List list = new List(top, SWT.BORDER | SWT.V_SCROLL);
			GridData data = new GridData(GridData.FILL_BOTH);
			data.horizontalSpan = 2;
			list.setLayoutData(data);
			add.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					((AddCMPFieldsDataModel) model).getCMPFields().add(new CMPField(name.getText().trim(), type.getText().trim(), key.getSelection()));
					list.add(name.getText().trim() + " : " + type.getText().trim()); //$NON-NLS-1$
					name.setText(""); //$NON-NLS-1$
					model.notifyListeners(AddCMPFieldsDataModel.CMP_FIELD_LIST);
					validatePage();
				}
			});
			return top;
		}

		protected String[] getValidationPropertyNames() {
			return new String[] {AddCMPFieldsDataModel.ENTERPRISE_BEAN, AddCMPFieldsDataModel.CMP_FIELD_LIST};
		}
	}
}
