/*
 * Stands in for the outside data tooling's routine creation wizards, which no registry serves:
 * written from their callers.
 */
package com.ibm.etools.subuilder.ui.wizard;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.impl.RDBSchemaPackageImpl;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * A wizard that makes a routine of a schema: it opens when it is made, one page names the
 * routine, and finishing adds it to the schema and to its database and saves the database
 * document.
 */
abstract class RoutineCreateWizard extends Wizard {

	private final RDBSchema schema;

	private final EClass routineClass;

	private EObject routine;

	private Text name;

	private boolean cancel = true;

	RoutineCreateWizard(RDBSchema schema, EClass routineClass, String title) {
		this.schema = schema;
		this.routineClass = routineClass;
		setWindowTitle(title);
		Display display = Display.getCurrent();
		WizardDialog dialog = new WizardDialog(display == null ? null : display.getActiveShell(), this);
		cancel = dialog.open() == Window.CANCEL;
	}

	public void addPages() {
		addPage(new WizardPage("name", getWindowTitle(), null) { //$NON-NLS-1$
			public void createControl(Composite parent) {
				Composite top = new Composite(parent, SWT.NONE);
				top.setLayout(new GridLayout(2, false));
				new Label(top, SWT.NONE).setText("Name:"); //$NON-NLS-1$
				name = new Text(top, SWT.BORDER);
				name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				name.addListener(SWT.Modify, new Listener() {
					public void handleEvent(Event event) {
						setPageComplete(name.getText().trim().length() > 0);
					}
				});
				setControl(top);
				setPageComplete(false);
			}
		});
	}

	public boolean performFinish() {
		routine = RDBSchemaPackageImpl.MODEL.create(routineClass);
		String routineName = name.getText().trim();
		if (schema.getDatabase() != null)
			routineName = schema.getDatabase().getDomain().generateIdentifier(routineName);
		routine.eSet(routine.eClass().getEStructuralFeature("name"), routineName); //$NON-NLS-1$
		routine.eSet(routine.eClass().getEStructuralFeature("database"), schema.getDatabase()); //$NON-NLS-1$
		routine.eSet(routine.eClass().getEStructuralFeature("schema"), schema); //$NON-NLS-1$
		if (schema.eResource() != null) {
			try {
				schema.eResource().save(Collections.EMPTY_MAP);
			} catch (IOException e) {
				MessageDialog.openError(getShell(), getWindowTitle(), e.getMessage());
				return false;
			}
		}
		return true;
	}

	/** @return whether the wizard was cancelled */
	public boolean isCancel() {
		return cancel;
	}

	/** @return the routine made, or <code>null</code> */
	EObject getRoutine() {
		return cancel ? null : routine;
	}
}
