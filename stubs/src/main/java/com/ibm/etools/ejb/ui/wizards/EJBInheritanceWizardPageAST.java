/*
 * Stands in for the outside J2EE tooling's EJB inheritance wizard page, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards;

import com.ibm.etools.ejb.ui.operations.EjbInheritanceDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The page of the supertype (by name) and of the bean's key class (package and class name), which
 * it writes into the inheritance data model.
 */
public class EJBInheritanceWizardPageAST extends WTPWizardPage implements Listener {

	protected Text superTypeValue;

	protected Button radioNewKeyClass;

	protected Button radioSingleKeyAttType;

	protected Button buttonBrowseKeyClass;

	protected Button buttonBrowsePackage;

	protected Text keyClassValue;

	protected Text packageValue;

	public EJBInheritanceWizardPageAST(EjbInheritanceDataModel model, String pageName) {
		super(model, pageName);
		setTitle("EJB Inheritance"); //$NON-NLS-1$
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite top = new Composite(parent, SWT.NULL);
		top.setLayout(new GridLayout(2, false));
		new Label(top, SWT.NONE).setText("Supertype:"); //$NON-NLS-1$
		superTypeValue = new Text(top, SWT.BORDER);
		superTypeValue.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		String name = model.getStringProperty(EjbInheritanceDataModel.SUPER_TYPE_NAME);
		superTypeValue.setText(name == null ? "" : name); //$NON-NLS-1$
		superTypeValue.addListener(SWT.Modify, this);
		createBeanKeyClassView(top);
		radioNewKeyClass.addListener(SWT.Selection, this);
		radioSingleKeyAttType.addListener(SWT.Selection, this);
		keyClassValue.addListener(SWT.Modify, this);
		packageValue.addListener(SWT.Modify, this);
		return top;
	}

	/** Makes the controls of the key class: a new key class or a single key attribute, its package and name. */
	protected void createBeanKeyClassView(Composite parent) {
		radioNewKeyClass = new Button(parent, SWT.RADIO);
		radioNewKeyClass.setText("New key class"); //$NON-NLS-1$
		radioNewKeyClass.setSelection(true);
		radioSingleKeyAttType = new Button(parent, SWT.RADIO);
		radioSingleKeyAttType.setText("Single key attribute type"); //$NON-NLS-1$
		new Label(parent, SWT.NONE).setText("Package:"); //$NON-NLS-1$
		packageValue = new Text(parent, SWT.BORDER);
		packageValue.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(parent, SWT.NONE).setText("Key class:"); //$NON-NLS-1$
		keyClassValue = new Text(parent, SWT.BORDER);
		keyClassValue.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		buttonBrowsePackage = new Button(parent, SWT.PUSH);
		buttonBrowsePackage.setText("Browse..."); //$NON-NLS-1$
		buttonBrowsePackage.setEnabled(false);
		buttonBrowseKeyClass = new Button(parent, SWT.PUSH);
		buttonBrowseKeyClass.setText("Browse..."); //$NON-NLS-1$
		buttonBrowseKeyClass.setEnabled(false);
	}

	/** Writes the controls into the data model. */
	public void handleEvent(Event event) {
		if (superTypeValue != null && event.widget == superTypeValue)
			model.setProperty(EjbInheritanceDataModel.SUPER_TYPE_NAME, superTypeValue.getText());
		else if (event.widget == keyClassValue)
			model.setProperty(EjbInheritanceDataModel.KEY_CLASS_NAME, keyClassValue.getText());
		else if (event.widget == packageValue)
			model.setProperty(EjbInheritanceDataModel.PACKAGE_NAME, packageValue.getText());
		validatePage();
	}

	protected String[] getValidationPropertyNames() {
		return new String[] {EjbInheritanceDataModel.CURRENT_BEAN, EjbInheritanceDataModel.SUPER_TYPE_NAME};
	}
}
