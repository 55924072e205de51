/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.extensions.ui.wizards;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;
import com.ibm.etools.rsc.RSCPlugin;
import java.io.IOException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Makes a database and saves it as a document <code>&lt;name&gt;.xmi</code> in the folder chosen.
 */
public class NewDatabaseWizard extends Wizard implements INewWizard {

	private IStructuredSelection selection;

	/** The id of the page. */
	public static final String PAGE_ID = "com.ibm.etools.rsc.ui.wizards.NewDatabaseWizardPage"; //$NON-NLS-1$

	/** Keeps the selection the wizard was started on. */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
	}

	/** @return the selection the wizard was started on, or <code>null</code> */
	public IStructuredSelection getSelection() {
		return selection;
	}

	public void addPages() {
		addPage(new NewDatabaseWizardPage(PAGE_ID, null));
	}

	public boolean performFinish() {
		NewDatabaseWizardPage page = (NewDatabaseWizardPage) getPage(PAGE_ID);
		if (page.getSelectedContainer() == null)
			return false;
		RDBDatabase database = RDBSchemaFactoryImpl.INSTANCE.createRDBDatabase();
		database.setName(page.getDatabaseName());
		database.setDomain(RDBSchemaFactoryImpl.getVendorFor(page.getDatabaseType()));
		Resource resource = new XMIResourceImpl(URI.createPlatformResourceURI(
				page.getSelectedContainer().getFullPath().append(page.getDatabaseName() + ".xmi").toString(), true)); //$NON-NLS-1$
		resource.getContents().add(database);
		try {
			RSCPlugin.save(resource);
		} catch (IOException e) {
			page.setErrorMessage(e.getMessage());
			return false;
		}
		return true;
	}
}
