/*
 * Stands in for the outside EJB-to-RDB mapping tooling's advanced top-down page, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.ejbrdbmapping.presentation;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.rdbschema.RDBTable;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * How bean hierarchies are mapped: a table per bean (leaf tables), or one table per hierarchy,
 * which may get a discriminator column.
 */
public class AdvancedTopDownWizardCreationPage extends WizardPage {

	private Button leafTable;

	private Button discrimTable;

	public AdvancedTopDownWizardCreationPage() {
		super("AdvancedTopDownWizardCreationPage"); //$NON-NLS-1$
		setTitle("Inheritance Mapping"); //$NON-NLS-1$
		setDescription("How the beans of a hierarchy are mapped to tables."); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		leafTable = new Button(composite, SWT.CHECK);
		leafTable.setText("A table for each bean of a hierarchy"); //$NON-NLS-1$
		leafTable.setSelection(true);
		discrimTable = new Button(composite, SWT.CHECK);
		discrimTable.setText("A discriminator column in the table of a hierarchy"); //$NON-NLS-1$
		setControl(composite);
	}

	/**
	 * @param bean a bean, or <code>null</code> for all
	 * @param table its table, or <code>null</code>
	 * @return whether the table of the bean's hierarchy gets a discriminator column
	 */
	public boolean getDiscrimTable(EnterpriseBean bean, RDBTable table) {
		return discrimTable != null && discrimTable.getSelection();
	}

	/**
	 * @param bean a bean, or <code>null</code> for all
	 * @param table its table, or <code>null</code>
	 * @return whether the bean gets a table of its own
	 */
	public boolean getLeafTable(EnterpriseBean bean, RDBTable table) {
		return leafTable == null || leafTable.getSelection();
	}
}
