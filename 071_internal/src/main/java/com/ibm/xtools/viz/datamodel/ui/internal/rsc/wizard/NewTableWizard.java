package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.extensions.RSCExtensionsPlugin;
import com.ibm.etools.rsc.extensions.ui.view.DBAResourceNavigator;
import com.ibm.etools.rsc.ui.util.RSCUtil;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;
import com.ibm.wtp.emf.resource.ReferencedXMIResourceImpl;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/** 
* A wizard to add a new RDBTable to an RDBSchema.
*
*/
public class NewTableWizard extends Wizard implements INewWizard
{
	// User input pages
	/**
	* Wizard page for creating a new table - creation, nullable, and default values for
	* table
	*/

	private NewTableWizard_NamePage namePage;
	private NewTableWizard_ColsPage colsPage;
	private NewTableWizard_PKPage pkPage;
	private NewTableWizard_FKPage fkPage;

	private String iFolder = " ";
	private RDBDatabase db = null;
	private RDBSchema schema;
	// The table being built

	private RDBTable table;
	private RSCCoreUIWidgetFactory iWidgetFactory = new RSCCoreUIWidgetFactory();
	private boolean partOfAggregateWizard = false;

	/** 
	* No-arg ctor required by spec.
	*
	*/
	public NewTableWizard()
	{
		super();

		this.setNeedsProgressMonitor(true);
	}

	/** 
	* Ctor.
	*
	* @param newDb  The db the new table belongs to.
	* @param newSchema  The schema the new table belongs to (may be <code>null</code>).
	* @param newIFolder  The folder containing the db and/or schema.
	*/
	public NewTableWizard(RDBDatabase newDb, RDBSchema newSchema, String newIFolder)
	{
		this();

		// Indicate table is part of a aggregate wizard (thus
		// some code path differences)
		this.partOfAggregateWizard = true;

		// Set the database, schema and folder.
		this.db = newDb;
		this.schema = newSchema;
		this.iFolder = newIFolder;
	}

	/** 
	* From Wizard - we add the pages.
	*
	*/
	public void addPages()
	{
		RDBSchemaFactory lRDBSchemaFactory = RSCExtensionsPlugin.getRSCPlugin().getRDBSchemaFactory();
		// A new table is created each time pages are added, and it is shared with the name page.
		// lRDBSchemaFactory is the same factory instance.
		table = RSCExtensionsPlugin.getRSCPlugin().getRDBSchemaFactory().createRDBTable();
		namePage = new NewTableWizard_NamePage("com.ibm.etools.rsc.ui.wizards.NewTableWizard_NamePage", lRDBSchemaFactory, db, schema, iFolder);
		namePage.setTable(table);
		addPage(namePage);
		colsPage = new NewTableWizard_ColsPage("com.ibm.etools.rsc.ui.wizards.NewTableWizard_ColsPage", lRDBSchemaFactory);
		addPage(colsPage);
		pkPage = new NewTableWizard_PKPage("com.ibm.etools.rsc.ui.wizards.NewTableWizard_PKPage", lRDBSchemaFactory);
		addPage(pkPage);
		fkPage = new NewTableWizard_FKPage("com.ibm.etools.rsc.ui.wizards.NewTableWizard_FKPage", lRDBSchemaFactory);
		addPage(fkPage);
	}

	/** 
	* Accessor to name page.
	*
	*/
	public NewTableWizard_NamePage getNamePage()
	{
		return namePage;
	}

	/** 
	* Accessor to cols page.
	*
	*/
	NewTableWizard_ColsPage getColsPage()
	{
		return colsPage;
	}

	/** 
	* Accessor to pk page.
	*
	*/
	NewTableWizard_PKPage getPKPage()
	{
		return pkPage;
	}

	/** 
	* Accessor to fk page.
	*
	*/
	NewTableWizard_FKPage getFKPage()
	{
		return fkPage;
	}

	/** 
	* From Wizard - cleanup and action.
	*
	*/
	public boolean performFinish()
	{
		// Make sure everything on the page components is moved on to
		if (!colsPage.prepareToMoveOn())
		{
			return false;
		}
		if (!fkPage.prepareToMoveOn())
		{
			return false;
		}

		// Set the wait cursor.
		Shell lShell = this.getShell();
		Cursor lCursor = null;
		if (lShell != null)
		{
			Display lDisplay = lShell.getDisplay();
			lCursor = new Cursor(lDisplay, SWT.CURSOR_WAIT);
			lShell.setCursor(lCursor);
		}



		// Get the db and schema from page1 (swiped, as needed, from the provider for
		// the current selected object)		
		this.db = this.namePage.getDatabase();
		this.schema = this.namePage.getSchema();
		// The schema is required. This makes the later "schema != null" checks always true on the
		// paths below this one. When lShell is null the next line throws.
		if ((db == null) || (this.schema == null)) // no DB no go

		{

			// Set report msg for "not connected" and return.
			MessageDialog.openError((Shell)null, RSCExtensionsPlugin.getString("RSC_WIZARD_ERRTITLE_UI_"), RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_DBNAME_ERROR_"));
			lShell.setCursor(null);

			return false;
		}

		int schemaPos = -1;
		if (this.schema != null)
		{
			schemaPos = this.db.getSchemata().indexOf(this.schema);
		}

		// Columns and the primary key are added before the name is set. A failed validation
		// returns here and the shell keeps no wait cursor. The columns already added stay on the
		// table.
		if (!addColumns(table.getColumns()) || !addPrimaryKey())
		{

			// Reset the cursor if a failure occcured
			lShell.setCursor(null);
			return false;
		}

		// Set table name before creating other objects
		this.table.setName(this.namePage.getTableName());
		this.table.setComments(this.namePage.getComments());
		// In the aggregate flow only the model is wired up here. Nothing is validated, loaded or
		// saved, so the caller must persist the table.
		if (this.partOfAggregateWizard) // if part of aggregate wizard, then return here

		{
			this.table.setDatabase(this.db);
			if (this.schema != null)
			{
				this.table.setSchema(this.schema);
			}
			lCursor = null;
			return true;
		}

		// Get all resources, loaded or not (we make sure - validateEdit only takes loaded
		// Resources.)
		EList lStdFKRefDocs = fkPage.getForeignKeyRefDocs();
		// Account for whether we have a schema as well as db
		int arrSize = 2;
		if (this.schema != null)
		{
			arrSize = 3;
		}
		// Holds every foreign-key reference resource, then the db resource, then the schema
		// resource when one is set, plus one empty slot at the end for the table resource. With
		// two reference resources and a schema the array has 2 + 3 = 5 entries, and slot 4 is left
		// for the table resource.
		Resource[] resources = new Resource[lStdFKRefDocs.size() + arrSize];
		int counter = 0;
		// Add DB and (maybe) sch resources
		resources[counter++] = this.db.eResource();
		if (arrSize == 3)
		{
			resources[counter++] = this.schema.eResource();
		}
		Iterator iter = lStdFKRefDocs.iterator();
		while (iter.hasNext())
		{
			resources[counter++] = (Resource)iter.next();
		}

		// Validate that we can edit all Resources, then load them all up and force file
		// save for empty table resource
		// Create arr of the file objs, skip table file
		IFile[] filesA = new IFile[resources.length - 1];
		ReferencedXMIResourceImpl xmiResource = null;
		for (int i = 0; i < resources.length - 1; i++)
		{
			// Get the file object for the Resource
			xmiResource = (ReferencedXMIResourceImpl)resources[i];
			filesA[i] = WorkbenchResourceHelper.getFile(xmiResource);
		}
		// Call validateEdit
		IWorkspace ws = RSCExtensionsPlugin.getWorkspace();
		IStatus status = ws.validateEdit(filesA, lShell);
		if (status.getSeverity() != IStatus.OK)
		{

			// Reset the cursor if a failure occcured
			lShell.setCursor(null);
			return false;
		}
		// Now that everything is okay, load up all Resources
		for (int i = 0; i < resources.length - 1; i++)
		{
			Resource resource = resources[i];
			if (!resource.isLoaded())
			{
				try
				{
					resource.load(null);
					// Must be sure that db and/or sch from provider get updated to
					// reflect the above load on the resource
					if (resource.getURI().toString().toUpperCase().endsWith("dbxmi".toUpperCase()))
					{
						db = RSCCoreUIUtil.getDatabaseEObject(resource);
						if (this.schema != null)
						{
							RDBSchema s = db.findSchema(this.schema.getName());
							if (s == null)
							{

								// Reset the cursor if a failure occcured
								lShell.setCursor(null);
								return false;
							}
							// schemaPos is kept in step with the reloaded db, so that a later
							// schema reload can go back into the same slot of the schemata list.
							schemaPos = this.db.getSchemata().indexOf(s);
						}
					}
					else if (resource.getURI().toString().toUpperCase().endsWith("schxmi".toUpperCase()))
					{
						this.schema = RSCCoreUIUtil.getSchemaEObject(resource);
						if (schemaPos != -1)
						{
							// When schemaPos is -1 the schema did not appear in the db's schemata
							// list, so no slot is replaced.
							db.getSchemata().set(schemaPos, this.schema);
						}
					}
					// Set local array reference
					resources[i] = resource;
				}
				catch (Exception e)
				{
					// Reset the cursor if a failure occcured
					lShell.setCursor(null);
					return false;
				}
			}
		}

		// Put table in db and sch
		table.setDatabase(this.db);
		if (this.schema != null)
		{
			table.setSchema(this.schema);
		}
		// Add empty table Resource to array - we'll save all of these at the end
		Resource lTblResource = SQLModelPlugin.getHelper().makeTableResource(this.table, new Path(this.namePage.getContainerName()), false);
		// counter was left just past the last reference resource, which is the reserved final
		// slot. Filling it here means the table resource is saved last, along with the rest.
		resources[counter++] = lTblResource;

		// Do EMF model save on all Resources (table file contains only the one Resource)
		int idx = 0;
		try
		{
			// because a save may start a refresh of the providers
			// make sure that ALL resources have been saved before we leave this routine.
			for (idx = 0; idx < resources.length; idx++)
			{
				RSCExtensionsPlugin.save(resources[idx]);

			}
		}
		catch (Exception ex)
		{
			// Leave the failed resource marked as modified
			resources[idx].setModified(true);

			// Report which resource failed to save
			String message = RSCCoreUIExtensionsPlugin.getString("CUI_RESOURCESAVE_UI_") + " " + resources[idx].getURI().toString();
			String exceptionMsg = message + RSCCoreUIExtensionsPlugin.getString("CUI_SAVEERROR_UI_");
			MessageDialog.openError(Display.getCurrent().getActiveShell(), RSCCoreUIExtensionsPlugin.getString("CUI_RESOURCESAVE_ERROR_"), exceptionMsg);
		}

		// The wait cursor is not disposed or cleared on success. Nulling the local only drops the
		// reference.
		lCursor = null;

		return true;
	}

	/** 
	* From Wizard - init the wizard.
	*
	*/
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		// Only take the db and schema from the selection when the
		// dba explorer view isn't active
		if (!RSCUtil.isDBAExplorerViewActive(workbench))
		{
			// Determine if a db or schema is selected. 
			Iterator iter = selection.iterator();
			if (iter.hasNext())
			{
				Object lObj = iter.next();
				if (lObj instanceof ItemProvider)
				{
					// The "Tables" folder node is recognised by its display text, which is
					// compared with the localised provider label. Its parent supplies the db or
					// schema.
					if (((ItemProvider)lObj).getText().equals(ProvidersPlugin.getString("SQLModel.providers.Tables")))
					{
						lObj = ((ItemProvider)lObj).getParent();
						if (lObj instanceof RDBSchema)
						{
							// a schema was selected, also set the database and schema.
							this.schema = (RDBSchema)lObj;
							this.db = schema.getDatabase();
							iFolder = db.getDocumentPath();
						}
						else if (lObj instanceof RDBDatabase)
						{
							// a database was selected, also set the database and schema
							// (which will be null in this case).
							this.db = (RDBDatabase)lObj;
							this.schema = null;
							iFolder = db.getDocumentPath();
						}
					}
				}
				else if (lObj instanceof RDBSchema)
				{
					// a schema was selected, also set the database and schema.
					this.schema = (RDBSchema)lObj;
					this.db = schema.getDatabase();
					iFolder = db.getDocumentPath();
				}
				else if (lObj instanceof RDBDatabase)
				{
					// a database was selected, also set the database and schema
					// (which will be null in this case).
					this.db = (RDBDatabase)lObj;
					this.schema = null;
					iFolder = db.getDocumentPath();
				}
			}
		}
		// make sure we set the schema object into the existing tree structure
		Object[] schObjs = RSCCoreUIExtensionsPlugin.getRSCCoreUIPlugin().reloadReferences(db, schema);
		if (schObjs != null)
		{
			db = (RDBDatabase)schObjs[0];
			schema = (RDBSchema)schObjs[1];
		}
		// Reset the wizards image descriptor
		setDefaultPageImageDescriptor(RSCExtensionsPlugin.getRSCPlugin().getImageDescriptor("NewRDBTableWiz"));
		setWindowTitle(RSCExtensionsPlugin.getString("RSC_NEW_WIZARD_WINDOWTITLE_UI_"));
	}

	/** 
	* Does nothing.
	*
	*/
	public void setViewer(DBAResourceNavigator newDBAViewer)
	{
	}

	/** 
	* Accessor for db.
	*
	*/
	RDBDatabase getDatabase()
	{
		// Falls back to whatever the name page has chosen when no db was preset by the constructor
		// or by init.
		if (db == null)
		{
			return getNamePage().getDatabase();
		}
		else
		{
			return db;
		}
	}

	/** 
	* Convenience method to report an invalid column.
	*
	*/
	private boolean reportInvalidColumn(String newMsg)
	{
		// Set report msg and return false.
		MessageDialog.openError((Shell)null, RSCExtensionsPlugin.getString("RSC_WIZARD_ERRTITLE_UI_"), newMsg);
		return false;
	}

	/** 
	* Helper method to process table's column data.
	*
	*/
	private boolean addColumns(EList newColsList)
	{
		// Get child items of collection (in tree), and add as columns.
		Vector childrenOfTreeRoot = this.colsPage.getChildrenOf(this.colsPage.getTreeRoot());
		for (int i = 0; i < childrenOfTreeRoot.size(); i++)
		{
			TreeItem pItem = (TreeItem)childrenOfTreeRoot.elementAt(i);
			RSCContentItem lContentItem = (RSCContentItem)pItem.getData();
			RDBColumn lColumn = lContentItem.getColumn();
			// Add the column (exc)
			try
			{
				newColsList.add(lColumn);
			}
			catch (Exception e)
			{
				String message = TString.change(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_ADDCOL_EXC_"),
												"%1",
													e.toString());
				System.out.println( message );
				return false;
			}
		}
		return true;
	}

	/** 
	* Reports whether a column has been defined on the columns page.
	*
	*/
	public boolean userAddedColumn()
	{
		if (colsPage != null && colsPage.getTreeRoot() != null)
		{
			// True only when the column tree has at least one child. The result is false before
			// the columns page exists.
			return this.colsPage.getChildrenOf(this.colsPage.getTreeRoot()).size() > 0;
		}
		return false;
	}

	/** 
	* Helper method to process table's pk data.
	*
	*/
	private boolean addPrimaryKey()
	{
		SQLReference pRefGroup = this.pkPage.getPrimaryKeyObject();
		if (pRefGroup != null)
		{
			EList lReferencedmembers = pRefGroup.getMembers();

			SQLConstraint pConstraint = this.pkPage.getEFactoryInstance().createSQLConstraint();
			pConstraint.setType("PRIMARYKEY");
			pConstraint.setName(pRefGroup.getName());
			String lMsg;
			for (int j = 0; j < lReferencedmembers.size(); j++)
			{
				//do some validation here so that primary key test succeeds
				RDBColumn column = (RDBColumn)lReferencedmembers.get(j);
				lMsg = "";
				// Primary key members must be NOT NULL. The first invalid column stops the loop
				// and is reported, and no constraint is added.
				if (column.isAllowNull())
				{
					lMsg = TString.change(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_NULLPKCOL_UI_"), "%1", column.getName());
					return reportInvalidColumn(lMsg);
				}
				// The cast assumes that every member column has a predefined type. These
				// large-object and LONG types are rejected as key columns.
				RDBPredefinedType ptype = (RDBPredefinedType)column.getType();
				if (ptype.getRenderedString().equalsIgnoreCase("BLOB") 
						|| ptype.getRenderedString().equalsIgnoreCase("CLOB") 
						|| ptype.getRenderedString().equalsIgnoreCase("DBCLOB") 
						|| ptype.getRenderedString().equalsIgnoreCase("LONG VARCHAR") 
						|| ptype.getRenderedString().equalsIgnoreCase("LONG VARGRAPHIC")) 
				{
					lMsg = TString.change(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_PKCOLTYPE_UI_"), "%1", column.getName());
					lMsg = TString.change(lMsg, "%2", ptype.getRenderedString());
					return reportInvalidColumn(lMsg);
				}

			}
			// Add it to the tbl
			EList lConstraints = table.getConstraints();
			try
			{
				lConstraints.add(pConstraint);
			}
			catch (Exception e)
			{
				String message = TString.change(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_ADDPK_EXC_"),
												"%1",
													e.toString());
				System.out.println( message );
				return false;
			}
			// Add the pConstraint to pRefGroup
			pRefGroup.setConstraint(pConstraint);

			// Add the pRefGroup to the table
			EList lGroups = table.getNamedGroup();
			try
			{
				lGroups.add(pRefGroup);
			}
			catch (Exception e)
			{
				String message = TString.change(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_ADDNMGRP_EXC_"),
												"%1",
													e.toString());
				System.out.println( message );
				return false;
			}
			table.setPrimaryKey(pRefGroup);
		}
		return true;
	}
	
	/** 
	 * Method added for setting the wizard widget factory up correctly
	 *
	 * @return RSCCoreUIWidgetFactory
	 */
	public RSCCoreUIWidgetFactory getWidgetFactory(){
		return this.iWidgetFactory;
	}
	
	/** 
	* Mutator for namePage, allows user to set back in flow
	*
	*/
	protected void setnamePage(NewTableWizard_NamePage nnamePage)
	{
		this.namePage = nnamePage;
	}

	/** 
	* Mutator for colsPage, allows user to set back in flow
	*
	*/
	protected void setColsPage(NewTableWizard_ColsPage ncolsPage)
	{
		this.colsPage = ncolsPage;
	}

	/** 
	* Mutator for pkPage, allows user to set back in flow
	*
	*/
	protected void setPKPage(NewTableWizard_PKPage npkPage)
	{
		this.pkPage = npkPage;
	}

	/** 
	* Mutator for fkPage, allows user to set back in flow
	*
	*/
	protected void setFKPage(NewTableWizard_FKPage nfkPage)
	{
		this.fkPage = nfkPage;
	}

	/** 
	* Mutator for table, also passed on to the name page
	*
	*/
	protected void setTable(RDBTable newTbl)
	{
		this.table = newTbl;
		if (namePage != null)
		{
			this.namePage.setTable(table);
		}
	}
}
