/*
 * Lets the user choose, with two radio buttons, whether drag and drop on a project creates a child
 * or makes a link. The choice is kept as a policy string: it is read from ProjectSettings when the
 * contents are built, changed by the radio selection listeners, reset to the ProjectSettings
 * default by performDefaults and written back by performOk. setButtonSelection maps the string
 * onto the radios, so it can run only after both buttons exist.
 */
package com.ibm.xtools.reqpro.ui.internal.dialogs.dnd;

import com.ibm.xtools.reqpro.core.internal.settings.ProjectSettings;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.ui.internal.dialogs.DialogUtil;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.PlatformUI;

public class DragDropPolicyPropertyPage extends PropertyPage implements IWorkbenchPropertyPage {

	private RpProject project;
	/**
	 * Holds "DndCreatesChild" or "DndMakesLink" as set here, or whatever ProjectSettings returns;
	 * setButtonSelection treats any value other than "DndMakesLink" as create.
	 */
	String dndPolicy;

	private Button linkButton;
	private Button createButton;

	private Composite parentComposite;

	protected Control createContents(Composite parent) {

		parentComposite = parent;
		// The policy must be known before the radios are built, because setButtonSelection at the
		// end of this method reads it.
		readProjectSettings();

		GridLayout layout = new GridLayout(1, false);
		final Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setLayout(layout);

		final Label dndText = new Label(composite, SWT.WRAP);
		final GridData dndTextData = new GridData();
		dndText.setLayoutData(dndTextData);
		composite.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				// Same wrap rule as a width hint: client width minus both margins, so the
				// description text wraps within the page.
				dndTextData.widthHint = composite.getClientArea().width - 2 * layout.marginWidth;
				dndText.setText(ResourceManager.getI18NString("PropertiesDialog.DragAndDrop.text")); //$NON-NLS-1$
				composite.layout(true);
			}
		});
		DialogUtil.createVerticalSpace(composite, 15, 1);

		createButton = new Button(composite, SWT.RADIO);
		createButton.setText(ResourceManager.getI18NString("PropertiesDialog.DragAndDrop.Create.text")); //$NON-NLS-1$
		GridData indirectData = new GridData();
		indirectData.horizontalIndent = 30;
		createButton.setLayoutData(indirectData);
		createButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Selecting a radio only updates the in-memory policy; nothing is stored until
				// performOk.
				dndPolicy = "DndCreatesChild";
			}
		});

		linkButton = new Button(composite, SWT.RADIO);
		linkButton.setText(ResourceManager.getI18NString("PropertiesDialog.DragAndDrop.Link.text")); //$NON-NLS-1$
		GridData directData = new GridData();
		directData.horizontalIndent = 30;
		linkButton.setLayoutData(directData);
		linkButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				dndPolicy = "DndMakesLink";
			}
		});

		// Calling setSelection from code does not fire the selection listeners, so this shows the
		// loaded policy without changing it.
		setButtonSelection();

		return composite;
	}

	private void readProjectSettings() {
		project = ((ProjectProxy) getElement()).getProject();

		try {
			dndPolicy = ProjectSettings.getInstance().getDragAndDropPolicy(project);
		} catch (RpException e) {
			ErrorUtil.openError(ResourceManager.getI18NString("_ERROR_PropertiesDialog.DragAndDrop.Error.CantRead.text"), e); //$NON-NLS-1$
			// On a read failure the page falls back to "DndCreatesChild", so setButtonSelection
			// always has a non-null string to compare.
			dndPolicy = "DndCreatesChild";
			return;
		}
	}

	/**
	 * A write failure shows the error and returns false, which keeps the dialog open with the
	 * user's choice still selected.
	 */
	public boolean performOk() {
		try {
			ProjectSettings.getInstance().setDragAndDropPolicy(project, dndPolicy);
		} catch (RpException e) {
			ErrorUtil.openError(ResourceManager.getI18NString("_ERROR_PropertiesDialog.DragAndDrop.Error.CantWrite.text"), e); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	protected void performDefaults() {
		super.performDefaults();
		// Only the in-memory policy and the radios change here; the default is saved only if the
		// user then confirms with OK.
		dndPolicy = ProjectSettings.getInstance().getDefaultDragAndDropPolicy(project);
		setButtonSelection();
	}

	public void performHelp() {
		IContext context = HelpSystem.getContext("com.ibm.xtools.reqpro.ui.reqproProjectProperties"); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().displayContext(context, parentComposite.getShell().getBounds().x, parentComposite.getShell().getBounds().y);
	}

	private void setButtonSelection() {
		// Both radios are set explicitly because setting one radio from code does not clear its
		// sibling.
		if (dndPolicy.equals("DndMakesLink")) {
			linkButton.setSelection(true);
			createButton.setSelection(false);
		} else {
			createButton.setSelection(true);
			linkButton.setSelection(false);
		}

	}

}
