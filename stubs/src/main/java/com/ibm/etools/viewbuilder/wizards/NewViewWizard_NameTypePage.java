/*
 * Stands in for the outside data tooling's new view wizard page, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.viewbuilder.wizards;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The page of the view's name.
 */
public class NewViewWizard_NameTypePage extends WizardPage {

	private Text name;

	private String viewName = ""; //$NON-NLS-1$

	public NewViewWizard_NameTypePage(String pageName) {
		super(pageName);
		setTitle(pageName);
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);
		top.setLayout(new GridLayout(2, false));
		new Label(top, SWT.NONE).setText("View name:"); //$NON-NLS-1$
		name = new Text(top, SWT.BORDER);
		name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		name.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event event) {
				viewName = name.getText().trim();
				setPageComplete(viewName.length() > 0);
			}
		});
		setControl(top);
	}

	/** @return the name entered */
	public String getViewName() {
		return viewName;
	}
}
