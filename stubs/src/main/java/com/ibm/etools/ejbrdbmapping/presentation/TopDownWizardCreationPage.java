/*
 * Stands in for the outside EJB-to-RDB mapping tooling's top-down page, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.ejbrdbmapping.presentation;

import com.ibm.etools.rdbschema.SQLVendorType;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The options of a top-down mapping: the database vendor, the database and schema names (empty
 * keeps the mapping's own), upper-case names as the server's deployment derives them, and
 * whether the tables' DDL is generated.
 */
public class TopDownWizardCreationPage extends WizardPage {

	private Combo vendor;

	private Text databaseName;

	private Text schemaName;

	private Button compatible;

	private Button genDdl;

	public TopDownWizardCreationPage() {
		super("TopDownWizardCreationPage"); //$NON-NLS-1$
		setTitle("Top Down Mapping"); //$NON-NLS-1$
		setDescription("Tables are made of the enterprise beans."); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("Target database:"); //$NON-NLS-1$
		vendor = new Combo(composite, SWT.READ_ONLY);
		for (int i = 1; SQLVendorType.get(i) != null; i++)
			vendor.add(SQLVendorType.get(i).getName());
		vendor.select(vendor.indexOf(SQLVendorType.DB2UDBNT_V82_LITERAL.getName()));
		new Label(composite, SWT.NONE).setText("Database name:"); //$NON-NLS-1$
		databaseName = new Text(composite, SWT.BORDER);
		databaseName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(composite, SWT.NONE).setText("Schema name:"); //$NON-NLS-1$
		schemaName = new Text(composite, SWT.BORDER);
		schemaName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		compatible = new Button(composite, SWT.CHECK);
		compatible.setText("Upper-case table and column names"); //$NON-NLS-1$
		compatible.setSelection(true);
		compatible.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		genDdl = new Button(composite, SWT.CHECK);
		genDdl.setText("Generate DDL"); //$NON-NLS-1$
		genDdl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		setControl(composite);
	}

	/** The chosen vendor. */
	public SQLVendorType getPrimitivesEnum() {
		return SQLVendorType.get(vendor.getSelectionIndex() + 1);
	}

	public boolean isWebsphereCompatible() {
		return compatible.getSelection();
	}

	public String getDatabaseName() {
		return databaseName.getText().trim();
	}

	public String getSchemaName() {
		return schemaName.getText().trim();
	}

	public boolean isGenDdlSet() {
		return genDdl.getSelection();
	}
}
