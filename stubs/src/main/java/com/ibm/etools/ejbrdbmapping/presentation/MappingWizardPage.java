/*
 * Stands in for the outside EJB-to-RDB mapping tooling API, which no registry serves: written from
 * its callers.
 */
package com.ibm.etools.ejbrdbmapping.presentation;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * The page that picks how beans and tables are mapped: top down (tables from beans), bottom up
 * (beans from tables) or meet in the middle (existing beans to existing tables).
 */
public class MappingWizardPage extends WizardPage {

	private Button topDown;

	private Button bottomsUp;

	private Button meetInTheMiddle;

	private boolean[] available = {true, true, true};

	public MappingWizardPage() {
		super("MappingWizardPage"); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		topDown = new Button(composite, SWT.RADIO);
		topDown.setText("Top down"); //$NON-NLS-1$
		bottomsUp = new Button(composite, SWT.RADIO);
		bottomsUp.setText("Bottom up"); //$NON-NLS-1$
		meetInTheMiddle = new Button(composite, SWT.RADIO);
		meetInTheMiddle.setText("Meet in the middle"); //$NON-NLS-1$
		setControl(composite);
		setAvailableOptions(available[0], available[1], available[2]);
		setDefaultSelection();
	}

	/** Enables the kinds of mapping that may be chosen. */
	protected void setAvailableOptions(boolean topDownAvailable, boolean bottomUpAvailable, boolean meetInMiddleAvailable) {
		available = new boolean[] {topDownAvailable, bottomUpAvailable, meetInMiddleAvailable};
		if (topDown == null)
			return;
		topDown.setEnabled(topDownAvailable);
		bottomsUp.setEnabled(bottomUpAvailable);
		meetInTheMiddle.setEnabled(meetInMiddleAvailable);
	}

	/** Selects the first kind of mapping that may be chosen. */
	public void setDefaultSelection() {
		Button[] buttons = {topDown, bottomsUp, meetInTheMiddle};
		boolean selected = false;
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setSelection(!selected && buttons[i].isEnabled());
			selected |= buttons[i].getSelection();
		}
	}

	public Button getTopDownButton() {
		return topDown;
	}

	public Button getBottomsUpButton() {
		return bottomsUp;
	}

	public Button getMeetInTheMiddleButton() {
		return meetInTheMiddle;
	}
}
