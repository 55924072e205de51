/*
 * Creates a new schema in a database the user picks and saves it to a chosen container. init
 * derives a default database and folder from the workbench selection, and addPages builds the
 * single page from them. performFinish takes the page's database and schema name, checks that the
 * database file may be edited and loads its resource when needed. It then creates the schema and
 * saves the database and schema resources. getSchema is null until a finish has created the
 * schema.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.extensions.RSCExtensionsPlugin;
import com.ibm.etools.rsc.extensions.ui.view.DBAResourceNavigator;
import com.ibm.etools.rsc.ui.util.RSCUtil;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.sqlmodel.providers.misc.RSCResource;
import com.ibm.etools.sqlmodel.providers.rdbschema.RSCStatementsFolder;
import com.ibm.wtp.emf.resource.ReferencedXMIResourceImpl;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewSchemaWizardPage;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class VizNewSchemaWizard extends Wizard implements INewWizard {
	private IWorkbench iWorkbench;
	private IStructuredSelection fSelection;
	private NewSchemaWizardPage fPage;
	private DBAResourceNavigator iViewer;
	private RSCResource iRSCResource;
	private String iFolder = "";
	/**
	 * Default database found in init from the selection; performFinish replaces it with the
	 * database chosen on the page.
	 */
	private RDBDatabase db = null;

	private RDBSchema theSchema;


	/**
	 * Constructor for VizNewSchemaWizard.
	 */
	public VizNewSchemaWizard() {
		super();
		setNeedsProgressMonitor(true);
	}

	/**
	 * Adding the page to the wizard.
	 */

	public void addPages() {
		//create the schema wizard page
		fPage =
			new NewSchemaWizardPage(
				"com.ibm.etools.rsc.ui.wizards.NewSchemaWizardPage",
				iFolder,
				db);
		// The page receives iFolder and db as they stand, so init has to run before addPages for
		// the selection defaults to reach it.
		addPage(fPage);
	}

	/**
	 * This method is called when 'Finish' button is pressed in
	 * the wizard. Creates the schema in the selected database
	 * and saves the database and schema resources.
	 */
	public boolean performFinish() {

		Resource r;
		Shell shell = getShell();
		
		//Put up the waiting cursor
		if(shell != null)
		{
			Display d= shell.getDisplay();
			Cursor currentCursor = new Cursor(d,SWT.CURSOR_WAIT);
			// A wait cursor is shown during the finish work; the failure paths below reset it with
			// setCursor(null).
			shell.setCursor(currentCursor);
		}
		
		db = fPage.getDatabase();
		IFile f = WorkbenchResourceHelper.getFile((ReferencedXMIResourceImpl)db.eResource());
		// validateEdit asks the workspace to confirm that the database file may be changed, for
		// example by checking it out from a team provider. Any status other than OK cancels the
		// finish and keeps the wizard open.
		IStatus status= RSCExtensionsPlugin.getWorkspace().validateEdit(new IFile [] {f}, shell);
		
		if(status.getSeverity() != IStatus.OK) {
			shell.setCursor(null);
			return false;
		}
		
		r = db.eResource();
		// An unloaded database resource is loaded first and the database object is read back from
		// it, so the schema is attached to the loaded model; a load error returns false.
		if(!r.isLoaded()) {
			String fullPath = WorkbenchResourceHelper.getFile((ReferencedXMIResourceImpl)db.eResource()).getFullPath().toOSString().substring(1);
			String databaseName = fullPath.replace('\\','/');

			try {
				r.load(null);
				db = RSCCoreUIUtil.getDatabaseEObject(r);
			} catch (Exception e) {
				shell.setCursor(null);
				return false;
			} 
		}
		
 		theSchema = RSCExtensionsPlugin.getRSCPlugin().getRDBSchemaFactory().createRDBSchema();
		theSchema.setName(fPage.getSchemaName());
		theSchema.setDatabase(db);
		
		// Create a schema resource in the chosen container
		Resource schRes =
			SQLModelPlugin.getHelper().makeSchemaResource(
				theSchema,
				new Path(fPage.getContainerName()),
				false);
		
		//save the database and the schema resources
		Resource[] resources = new Resource[] {db.eResource(), schRes};
		// Declared outside the loop so the catch can name the failing resource: i is 0 for the
		// database and 1 for the schema resource, and nothing after the failure is saved.
		int i = 0;

		try {
			for (i = 0; i < resources.length; i++) {
				RSCExtensionsPlugin.save(resources[i]);
			}
		} catch (Exception e) {
			String errorMsg = RSCCoreUIExtensionsPlugin.getString("CUI_RESOURCESAVE_UI_"); //$NON-NLS-1$
			errorMsg += " " + resources[i].getURI().toString(); //$NON-NLS-1$
			errorMsg += RSCCoreUIExtensionsPlugin.getString("CUI_SAVEERROR_UI_"); //$NON-NLS-1$

			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					RSCCoreUIExtensionsPlugin.getString("CUI_RESOURCESAVE_ERROR_"), //$NON-NLS-1$
					errorMsg);
		}
		
		// A failed save is only reported in the dialog; true still closes the wizard.
		return true;
	}


	/**
	 * We will accept the selection in the workbench to see if
	 * we can initialize from it.
	 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		fSelection = selection;
		iWorkbench = workbench;
		
		// The selection is read only when the DBA explorer view is not active, and then only its
		// first element is used.
		if (!RSCUtil.isDBAExplorerViewActive(workbench))  { 
			if (selection instanceof IStructuredSelection) {
				Iterator itr = selection.iterator();
				if (itr.hasNext()) {
					Object obj = itr.next();
					if (obj instanceof RDBDatabase) {
						db = (RDBDatabase) obj;
					} else if (obj instanceof RDBSchema) {
						db = ((RDBSchema) obj).getDatabase();
					} else if (obj instanceof RDBTable) {
						db = ((RDBTable) obj).getDatabase();
					} else if (obj instanceof RSCStatementsFolder) {
						db = ((RSCStatementsFolder) obj).getOwningDatabase();
					} else if (obj instanceof ItemProvider) {
						Object prevParent = null;
						Object parent = ((ItemProvider)obj).getParent();
						// Climbs ItemProvider parents until it reaches a schema or null. A parent
						// of any other type ends the loop, because it is not replaced and then
						// equals prevParent.
						while (!(parent instanceof RDBSchema) && (parent != null) && prevParent != parent) {
							prevParent = parent;
							if (parent instanceof ItemProvider) {
								parent = ((ItemProvider)parent).getParent();
								continue;
							}
						}
						if (parent instanceof RDBSchema && parent != null) {
							db = ((RDBSchema)parent).getDatabase();
						}
					}
					else {
						IResource resource = null;
						if (obj instanceof RSCResource)
							resource = ((RSCResource) obj).getResource();
						else if (obj instanceof IResource)
							resource = (IResource) obj;
						if (resource != null && resource.getType() != IResource.FILE)
							iFolder = resource.getFullPath().toString();
					}
					// A database found from the selection overrides any folder taken from a
					// resource, using the database's document path.
					if (db != null) 
						iFolder = db.getDocumentPath();
				}
			}
		}
		setDefaultPageImageDescriptor(
			RSCExtensionsPlugin.getRSCPlugin().getImageDescriptor(
				"NewRDBSchemaWiz")); //$NON-NLS-1$
		setWindowTitle(
			RSCExtensionsPlugin.getString("RSC_NEW_WIZARD_WINDOWTITLE_UI_")); //$NON-NLS-1$
	}
	

	public void setViewer(DBAResourceNavigator view) {
		iViewer = view;
	}

	public RDBSchema getSchema() {
		return theSchema;
	}
	
	public void setDbField(boolean b) {
		// Delegates to the page, so it works only after addPages has created it.
		fPage.setDbField(b);
	}
}
