/*
 * Stands in for the outside J2EE tooling's relationship wizard page, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards;

import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The page of a relationship: its name and, for each end, the role name and multiplicity, written
 * into the properties of the data model (named with the model's prefix, e.g.
 * <code>EJBRelationshipDataModel.</code>).
 */
public class RelationshipWizardPage extends WTPWizardPage implements Listener {

	private static final String[] KEYS = {"RELATIONSHIP_NAME", "BEAN_A_ROLE_NAME", "BEAN_A_MULTIPLICITY", "BEAN_B_ROLE_NAME", "BEAN_B_MULTIPLICITY"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	private static final String[] LABELS = {"Relationship name:", "Role A name:", "Role A multiplicity:", "Role B name:", "Role B multiplicity:"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	private final String prefix;

	private final Text[] values = new Text[KEYS.length];

	public RelationshipWizardPage(WTPOperationDataModel model, String pageName, String prefix) {
		super(model, pageName);
		this.prefix = prefix;
		setTitle("Relationship"); //$NON-NLS-1$
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);
		top.setLayout(new GridLayout(2, false));
		for (int i = 0; i < KEYS.length; i++) {
			new Label(top, SWT.NONE).setText(LABELS[i]);
			values[i] = new Text(top, SWT.BORDER);
			values[i].setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			String value = model.getStringProperty(prefix + KEYS[i]);
			values[i].setText(value == null ? "" : value); //$NON-NLS-1$
			values[i].addListener(SWT.Modify, this);
		}
		return top;
	}

	public void handleEvent(Event event) {
		for (int i = 0; i < KEYS.length; i++)
			if (event.widget == values[i])
				model.setProperty(prefix + KEYS[i], values[i].getText());
		validatePage();
	}

	protected String[] getValidationPropertyNames() {
		String[] names = new String[KEYS.length];
		for (int i = 0; i < KEYS.length; i++)
			names[i] = prefix + KEYS[i];
		return names;
	}
}
