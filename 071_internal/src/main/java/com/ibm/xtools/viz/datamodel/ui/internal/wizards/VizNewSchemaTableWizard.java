/*
 * Creates a new schema in a given database and then a new table inside it. The pages run in this
 * order: schema, table name, columns, primary key, foreign key. Leaving the schema page hands the
 * chosen schema and the database to the name page. performFinish saves the schema and database
 * resources before the inherited table finish, and performCancel detaches the schema from the
 * database. init must run before addPages, because the folder it derives is passed to the page
 * constructors.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.sqlmodel.providers.misc.RSCResource;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard_ColsPage;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard_FKPage;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard_NamePage;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard_PKPage;

import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;

public class VizNewSchemaTableWizard extends NewTableWizard {

	private VizNewSchemaWizardPage fSchemaPage;

	private String iFolder = ""; //$NON-NLS-1$
	
	/**
	 * Database the schema is created in; getNextPage calls getName on it, so it must not be null.
	 */
	private RDBDatabase database = null;

	
	/**
	 * Constructor for VizNewSchemaTableWizard.
	 */
	public VizNewSchemaTableWizard(RDBDatabase db) {
		super();
		database = db;
	}

	public void addPages(){
		//create the Schema wizard page
		fSchemaPage = new VizNewSchemaWizardPage(VizNewDataWizard.SCHEMA_WIZARD_PAGE, iFolder, database);
		addPage(fSchemaPage);			

		// create a table object for the wizard pages to work on
		RDBSchemaFactory factory = RSCPlugin.getRSCPlugin().getRDBSchemaFactory();
		RDBTable t = RSCPlugin.getRSCPlugin().getRDBSchemaFactory().createRDBTable();
		// One table object is created up front and registered with the wizard, and the name page
		// below is pointed at that same object.
		setTable(t);
		
		NewTableWizard_NamePage nameP = new NewTableWizard_NamePage(VizNewDataWizard.TABLE_NAME_WIZARD_PAGE,
						factory, null, null, iFolder);
		addPage(nameP);
		nameP.setTable(t);
		setnamePage(nameP);
		//create table Columns Page Object
		NewTableWizard_ColsPage colsP = new NewTableWizard_ColsPage(VizNewDataWizard.TABLE_COLS_WIZARD_PAGE,
						factory);
		addPage(colsP);
		setColsPage(colsP);
		//create table Primary Key Page Object
		NewTableWizard_PKPage pkP = new NewTableWizard_PKPage(VizNewDataWizard.TABLE_FP_WIZARD_PAGE, factory);
		addPage(pkP);
		setPKPage(pkP);
		//create table FK Page Object
		NewTableWizard_FKPage fkP = new NewTableWizard_FKPage(VizNewDataWizard.TABLE_PK_WIZARD_PAGE, factory);
		addPage(fkP);
		setFKPage(fkP);
	}
	
	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		if (page instanceof VizNewSchemaWizardPage) {
			// The schema page creates its schema lazily in canFlipToNextPage once its fields are
			// complete, so the name page is updated when moving past that page.
			getNamePage().setSchema(fSchemaPage.getSchema());
			getNamePage().setDatabase(database, database.getName());
		}
		return super.getNextPage(page);
	}
	
	public boolean performFinish() {
		// The schema and database are saved before super finishes the table; only a false here
		// stops the finish.
		if(!saveSchema(fSchemaPage.getSchema(), database)) {
			return false;
		}
		return super.performFinish();
	}

	public boolean performCancel() {
		RDBSchema schema = fSchemaPage.getSchema();
		if (schema != null) {
			// The schema is null if the schema page never became complete, so there is then
			// nothing to remove.
			database.getSchemata().remove(schema);
		}
		return super.performCancel();
	}
	
	
	protected boolean saveSchema(RDBSchema schema, RDBDatabase db) {
		schema.setName(fSchemaPage.getSchemaName());
		schema.setDatabase(db);
		
		// Create a schema resource in the chosen container
		Resource schRes =
			SQLModelPlugin.getHelper().makeSchemaResource(
				schema,
				new Path(fSchemaPage.getContainerName()),
				false);
		
		//save the database and the schema resources
		Resource[] resources = new Resource[] {db.eResource(), schRes};
		// Declared outside the loop so the catch can name the resource whose save threw. If the
		// database saves and the schema resource fails, i is 1 and the message shows the schema
		// resource's URI; resources after a failure are not attempted.
		int i = 0;

		try {
			for (i = 0; i < resources.length; i++) {
				RSCPlugin.save(resources[i]);
			}
		} catch (Exception e) {
			String errorMsg = RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_UI_"); //$NON-NLS-1$
			errorMsg += " " + resources[i].getURI().toString(); //$NON-NLS-1$
			errorMsg += RSCCoreUIPlugin.getString("CUI_SAVEERROR_UI_"); //$NON-NLS-1$

			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_ERROR_"), //$NON-NLS-1$
					errorMsg);
		}

		//if the schema is a proxy, switch to the existing schema with the same name
		if (schema.eIsProxy()) {
			// When the schema has become a proxy, the database's schemata are matched by name
			// ignoring case, and both the schema page and the name page switch to the match. If
			// several match, the last one wins.
			Iterator iter = db.getSchemata().iterator();
			while(iter.hasNext()) {
				RDBSchema t = (RDBSchema) iter.next();
				if (t.getName().compareToIgnoreCase(schema.getName()) == 0) {
					fSchemaPage.setSchema(t);
					getNamePage().setSchema(t);
				}
			}
		}
		// Returns true even after a failed save, which is only reported in the dialog.
		return true;
	}

	
	public String initialFolder() {
		return iFolder;
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		Iterator itr = selection.iterator();
		if (itr.hasNext()) {
			// Only a single selection sets the folder
			Object obj = itr.next();
			if (itr.hasNext()) {
				iFolder = ""; //$NON-NLS-1$
			} else {
				IResource resource = null;
				if (obj instanceof RSCResource)
					resource = ((RSCResource) obj).getResource();
				else
					if (obj instanceof IResource)
						resource = (IResource) obj;
				// A file leaves the folder unchanged; any other resource, such as a folder or
				// project, gives its full workspace path.
				if (resource != null && resource.getType() != IResource.FILE)
					iFolder = resource.getFullPath().toString();
			}

		}
		setDefaultPageImageDescriptor(
			RSCPlugin.getRSCPlugin().getImageDescriptor(
				"NewRDBDatabaseWiz")); //$NON-NLS-1$
		setWindowTitle(
			RSCPlugin.getString("RSC_NEW_WIZARD_WINDOWTITLE_UI_")); //$NON-NLS-1$
	}
}
