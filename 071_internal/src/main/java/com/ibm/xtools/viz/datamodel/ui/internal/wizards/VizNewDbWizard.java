/*
 * Adds to the inherited database wizard so that, after finish, the caller can read the entered
 * database name and, when the chosen container is a project, that project.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.etools.rsc.extensions.ui.wizards.NewDatabaseWizard;
import com.ibm.etools.rsc.extensions.ui.wizards.NewDatabaseWizardPage;

import org.eclipse.core.resources.IProject;

public class VizNewDbWizard extends NewDatabaseWizard {

	private String dbName;
	private IProject project;

	public boolean performFinish() {
		// Both values are read from the page before the inherited finish runs. project stays null
		// unless the selected container is a project.
		NewDatabaseWizardPage dbPage = (NewDatabaseWizardPage) getPage("com.ibm.etools.rsc.ui.wizards.NewDatabaseWizardPage"); //$NON-NLS-1$
		dbName = dbPage.getDatabaseName();
		if (dbPage.getSelectedContainer() instanceof IProject)
			project = (IProject) dbPage.getSelectedContainer();
		return super.performFinish();
	}

	public String getDbName() {
		return dbName;
	}

	public IProject getProject() {
		return project;
	}

}
