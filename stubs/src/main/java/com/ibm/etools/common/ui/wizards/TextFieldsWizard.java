/*
 * Part of the stand-ins of the outside J2EE tooling's wizards, which no registry serves: the one page of text
 * fields that its small wizards share.
 */
package com.ibm.etools.common.ui.wizards;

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
 * A page of labelled text fields, each setting a property of the data model (the first one must be given);
 * finishing runs the model's operation.
 */
public abstract class TextFieldsWizard extends WTPWizard {

	private final String pageName;

	private final String[] labels;

	private final String[] properties;

	protected TextFieldsWizard(WTPOperationDataModel model, String title, String pageName, String[] labels, String[] properties) {
		super(model);
		setWindowTitle(title);
		this.pageName = pageName;
		this.labels = labels;
		this.properties = properties;
	}

	protected WTPOperation createOperation() {
		return model.getDefaultOperation();
	}

	protected boolean runForked() {
		return false;
	}

	public void addPages() {
		addPage(new WTPWizardPage(model, pageName) {

			protected Composite createTopLevelComposite(Composite parent) {
				Composite top = new Composite(parent, SWT.NONE);
				top.setLayout(new GridLayout(2, false));
				for (int i = 0; i < labels.length; i++)
					field(top, labels[i], properties[i]);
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
				return new String[] {properties[0]};
			}
		});
	}
}
