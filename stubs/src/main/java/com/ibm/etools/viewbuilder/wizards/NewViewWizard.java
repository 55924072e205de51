/*
 * Stands in for the outside data tooling's new view wizard, which no registry serves: written
 * from its callers.
 */
package com.ibm.etools.viewbuilder.wizards;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.etools.sqlquery.impl.SQLQueryPackageImpl;
import com.ibm.etools.viewbuilder.ViewBuilderPlugin;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.INewWizard;

/**
 * Makes a view in the schema selected: one page names it; finishing adds the view to the schema
 * (and to its database) and saves the database document.
 */
public class NewViewWizard extends Wizard implements INewWizard {

	private RDBSchema schema;

	private NewViewWizard_NameTypePage namePage;

	public NewViewWizard() {
		setWindowTitle(ViewBuilderPlugin.getVBString("NewViewWizardTitle_UI_")); //$NON-NLS-1$
	}

	/** Takes the schema (or the schema of the table) selected. */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		Object first = selection == null ? null : selection.getFirstElement();
		if (first instanceof RDBSchema)
			schema = (RDBSchema) first;
		else if (first instanceof com.ibm.etools.rdbschema.RDBAbstractTable)
			schema = ((com.ibm.etools.rdbschema.RDBAbstractTable) first).getSchema();
	}

	public void addPages() {
		namePage = new NewViewWizard_NameTypePage(ViewBuilderPlugin.getVBString("NewViewWizardTitle_UI_")); //$NON-NLS-1$
		addPage(namePage);
	}

	public boolean canFinish() {
		return schema != null && super.canFinish();
	}

	public boolean performFinish() {
		RDBView view = (RDBView) SQLQueryPackageImpl.MODEL.create(SQLQueryPackageImpl.VIEW);
		view.setName(schema.getDatabase() == null ? namePage.getViewName() : schema.getDatabase().getDomain().generateIdentifier(namePage.getViewName()));
		view.setDatabase(schema.getDatabase());
		view.setSchema(schema);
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
}
