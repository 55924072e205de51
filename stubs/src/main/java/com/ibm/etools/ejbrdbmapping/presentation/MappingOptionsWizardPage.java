/*
 * Stands in for the outside EJB-to-RDB mapping tooling's options page, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.ejbrdbmapping.presentation;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.ws.ext.helpers.EJBExtHelper;
import com.ibm.etools.ejbrdbmapping.BackendManager;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

/**
 * Chooses where the map goes: a new backend folder, or an existing one (listed; "Default" is the
 * project's single map), whose mapping commands may be run again and whose map may be opened.
 */
public class MappingOptionsWizardPage extends WizardPage {

	private Button newMap;

	private Button existingMap;

	private List backends;

	private Button reExec;

	private Button openEditor;

	public MappingOptionsWizardPage() {
		super("MappingOptionsWizardPage"); //$NON-NLS-1$
		setTitle("EJB to RDB Mapping"); //$NON-NLS-1$
		setDescription("Create a new backend folder for the map, or use an existing one."); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		newMap = new Button(composite, SWT.RADIO);
		newMap.setText("Create a new backend folder"); //$NON-NLS-1$
		existingMap = new Button(composite, SWT.RADIO);
		existingMap.setText("Use an existing backend folder"); //$NON-NLS-1$
		backends = new List(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		backends.setLayoutData(new GridData(GridData.FILL_BOTH));
		reExec = new Button(composite, SWT.CHECK);
		reExec.setText("Run the mapping commands of the map again"); //$NON-NLS-1$
		openEditor = new Button(composite, SWT.CHECK);
		openEditor.setText("Open the map"); //$NON-NLS-1$
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(((MappingWizard) getWizard()).getProject());
		if (nature != null) {
			java.util.List ids = BackendManager.singleton(nature).getAllBackendIDs();
			for (int i = 0; i < ids.size(); i++)
				backends.add((String) ids.get(i));
			if (EJBExtHelper.getMapXmiResource(nature) != null)
				backends.add("Default"); //$NON-NLS-1$
		}
		newMap.setSelection(true);
		existingMap.setEnabled(backends.getItemCount() > 0);
		SelectionAdapter update = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				update();
			}
		};
		newMap.addSelectionListener(update);
		existingMap.addSelectionListener(update);
		backends.addSelectionListener(update);
		setControl(composite);
		update();
	}

	private void update() {
		boolean existing = existingMap.getSelection();
		backends.setEnabled(existing);
		reExec.setEnabled(existing);
		openEditor.setEnabled(existing);
		boolean complete = !existing || backends.getSelectionCount() > 0;
		setErrorMessage(complete ? null : "Choose the backend folder of the map."); //$NON-NLS-1$
		setPageComplete(complete);
	}

	/** Whether a new backend folder is made for the map. */
	public boolean getNewMapButtonState() {
		return newMap.getSelection();
	}

	public List getBackendsList() {
		return backends;
	}

	/** Whether the mapping commands of the existing map are run again. */
	public boolean getReExecButtonState() {
		return existingMap.getSelection() && reExec.getSelection();
	}

	/** Whether the existing map is opened. */
	public boolean getOpenEditorButtonState() {
		return existingMap.getSelection() && openEditor.getSelection();
	}
}
