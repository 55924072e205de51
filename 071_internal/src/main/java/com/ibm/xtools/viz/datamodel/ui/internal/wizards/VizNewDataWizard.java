/*
 * Creates a new table and, when no database is supplied, a new database, together with a new
 * schema. The pages run in this order: database, schema, table name, columns, primary key, foreign
 * key. When a database is passed to the constructor, the wizard opens on the schema page instead.
 * getNextPage carries the database and schema chosen so far forward into the later pages.
 * performFinish saves the database (only when none was supplied), then the schema, and then lets
 * the inherited finish create the table. Cancel detaches the schema page's schema from the
 * database page's database.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.sqlmodel.providers.misc.RSCResource;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard_ColsPage;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard_FKPage;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard_NamePage;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard_PKPage;

import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;

/**
 * Viz sub class of NewTableWizard supporting adding a database
 * to a newly created diagram (so it optionally creates a database)
 *
 */
public class VizNewDataWizard extends NewTableWizard {

   // custom  wizard pages
   private NewVizDatabaseWizardPage fDbPage;  
   private VizNewSchemaWizardPage fSchemaPage;
   /**
    * Initial folder path set from the selection in init and passed to the database and schema
    * pages. It stays empty for no selection, a multiple selection or a selected file.
    */
   private String iFolder = "";
   
   /**
    * Page names used to create the six pages in addPages.
    */
   public static String DB_WIZARD_PAGE = "com.ibm.etools.rsc.ui.wizards.NewDatabaseWizardPage";  
   public static String SCHEMA_WIZARD_PAGE = "com.ibm.etools.rsc.ui.wizards.NewSchemaWizardPage";
   public static String TABLE_NAME_WIZARD_PAGE = "com.ibm.etools.rsc.ui.wizards.NewTableWizard_NamePage";
   public static String TABLE_COLS_WIZARD_PAGE = "com.ibm.etools.rsc.ui.wizards.NewTableWizard_ColsPage";
   public static String TABLE_FP_WIZARD_PAGE   = "com.ibm.etools.rsc.ui.wizards.NewTableWizard_FKPage";
   public static String TABLE_PK_WIZARD_PAGE   = "com.ibm.etools.rsc.ui.wizards.NewTableWizard_PKPage";
   
   /**
    * Database supplied by the caller; null means one is built and saved from the database page.
    * saveDatabase replaces it with the resolved object when the saved database turns out to be a
    * proxy.
    */
   private RDBDatabase database = null;
   
   public VizNewDataWizard(RDBDatabase sourceDb) {
      super();  
      database = sourceDb;
      setNeedsProgressMonitor(true); // Allow progress monitor display
    }
    
    public void addPages() {
       // Page order matters: getStartingPage takes index 1 as the schema page, and getNextPage
       // fills in the table pages only after these two.
       fDbPage = new NewVizDatabaseWizardPage(DB_WIZARD_PAGE, iFolder);        
        addPage(fDbPage);
        
        fSchemaPage = new VizNewSchemaWizardPage(SCHEMA_WIZARD_PAGE, iFolder, database);
        addPage(fSchemaPage);
        

    	RDBSchemaFactory iFactory =RSCPlugin.getRSCPlugin().getRDBSchemaFactory();

       // A fresh table is registered both with the wizard through setTable and with the name page,
       // so both work on the same object.
       RDBTable table = (RDBTable) RSCPlugin.getRSCPlugin()
               .getRDBSchemaFactory().createRDBTable();
       
       setTable(table);
       
       // Page for table name
       NewTableWizard_NamePage namePage = new NewTableWizard_NamePage(
                TABLE_NAME_WIZARD_PAGE, iFactory,null,null, iFolder);

       
       addPage(namePage);
       namePage.setTable(table);
       setnamePage(namePage);

       // Page for columns
       NewTableWizard_ColsPage colsPage = new NewTableWizard_ColsPage(
                TABLE_COLS_WIZARD_PAGE, iFactory);
       addPage(colsPage);
       setColsPage(colsPage);

       // Page for primary key
       NewTableWizard_PKPage pkPage = new NewTableWizard_PKPage(
                TABLE_FP_WIZARD_PAGE, iFactory);
       addPage(pkPage);
       setPKPage(pkPage);

       // Page for foreign keys
       NewTableWizard_FKPage fkPage = new NewTableWizard_FKPage(
                TABLE_PK_WIZARD_PAGE, iFactory);
       addPage(fkPage);
       setFKPage(fkPage);
    }
    
    
   public IWizardPage getNextPage(IWizardPage page) {
      // Leaving the database page hands its database and name to the schema page. Leaving the
      // schema page hands the schema and the database to the table name page. The inherited
      // getNextPage then picks the page to show.
      if (page instanceof NewVizDatabaseWizardPage) {
         fSchemaPage.setDatabase(fDbPage.getDatabase(), fDbPage.getDatabaseName());       
      } else if (page instanceof VizNewSchemaWizardPage) {		
    	  getNamePage().setSchema(fSchemaPage.getSchema());
    	  getNamePage().setDatabase(fDbPage.getDatabase(), fDbPage.getDatabaseName());
      }
      return super.getNextPage(page);
   }

   public boolean performFinish() {
	   	// A supplied database is not saved again. Otherwise the database page's database is saved,
	   	// and a failed save keeps the wizard open.
	   	if (database == null && !saveDatabase(fDbPage.getDatabase()))
	   		return false;
	   	// The schema goes into the supplied database when there is one. Otherwise it goes into the
	   	// database page's database, whose reference saveDatabase may just have updated.
	   	if (!saveSchema(fSchemaPage.getSchema(), database != null ? database : fDbPage.getDatabase()))
	   		return false;
	   	
	   	return super.performFinish();  // Will create a table here 
   }

  /**
    * Save the database restore to initial content
    */
   protected boolean saveDatabase(RDBDatabase db) {
      // Remove any existing schemata
      db.getSchemata().clear();
       
       // Name, vendor domain and comments all come from the database page; the vendor is looked up
       // from the page's database type.
       db.setName(fDbPage.getDatabaseName());
       db.setDomain(RDBSchemaFactoryImpl.getVendorFor(fDbPage.getDatabaseType()));
       db.setComments(fDbPage.getDatabaseComments());
         
       IContainer container = (IContainer)fDbPage.getSelectedContainer();
       // Prompt creation fails in two ways: a CoreException shows an error dialog, and a null
       // folder is a plain return. Both return false so the page stays open.
       if (container == null) {
          // If we see null here it means we must prompt to create the folder
          IContainer folderContainer;
          try {
             folderContainer = RSCCoreUIUtil.promptCreateFolder(getShell(), fDbPage.getContainerName());
          } catch (CoreException ex) {
             String message = TString.change(RSCCoreUIPlugin.getString("CUI_CONTAINER_EXC_"), "%1",ex.getMessage());  //$NON-NLS-1$ //$NON-NLS-2$
             MessageDialog.openError(getShell(),RSCCoreUIPlugin.getString("Create.Error.Title"),message);  //$NON-NLS-1$
             return false; // Do not close - allow them to reselect
          }
          if (folderContainer != null)
             container = folderContainer;  // Replace container
          else
             return false; /// Do not close the dialog
       }
       
       // The database gets its own resource under the chosen container's full path, and that
       // resource is what gets saved.
       Resource resource = SQLModelPlugin.getHelper().makeDatabaseResource(db, container.getFullPath(),false);

	   try {
		      RSCPlugin.save(resource);
		      // If the database object is still a proxy after the save, it is resolved in the
		      // resource's resource set. The resolved object then replaces the references held by
		      // the database page, by this wizard's field and by the name page.
		      if (db.eIsProxy()) {
		    	  db = (RDBDatabase) EcoreUtil.resolve(db, resource.getResourceSet());
		    	  fDbPage.db = db;  // Update reference in page  
		    	  database = db;
		    	  getNamePage().setDatabase(db, fDbPage.getDatabaseName());
		      }
	   } catch (Exception ex) {
	   	// Any save failure is only printed, and false keeps the wizard open.
	   	ex.printStackTrace();
	   	return false;
	   }
      return true;
   }
   
   /**
    * Save the schema - This will always create a new schema
    */
   protected boolean saveSchema(RDBSchema ds,RDBDatabase database) {
      // Use the page's schema name if none is set
      if(ds.getName() == null) 
         ds.setName(fSchemaPage.getSchemaName());

      // Ties the schema to the target database before the schema's own resource is made from the
      // schema page's container name.
      ds.setDatabase(database);

      // Create a new resource for the schema or it is likely to get added back into database
      Resource sResource = SQLModelPlugin.getHelper().makeSchemaResource(ds, new Path(fSchemaPage.getContainerName()),false);

      // The database resource and the new schema resource are both saved, database first.
      Resource resources[] = new Resource[] {database.eResource(),sResource};

      // i is declared outside the loop so the catch can name the resource that failed. For
      // example, if the database saves and the schema throws, i is 1 and the message shows the
      // schema resource's URI.
      int i = 0;
		try {
		   for (i = 0; i < resources.length; i++) {
		      RSCPlugin.save(resources[i]);
		   }
		} catch (Exception ex) {
		   // After the error dialog the method carries on, still selects the schema and returns
		   // true, so the table is created anyway.
		   String message = RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_UI_"); //$NON-NLS-1$
		   message += (" " + resources[i].getURI().toString()); //$NON-NLS-1$
		   message += RSCCoreUIPlugin.getString("CUI_SAVEERROR_UI_") ; //$NON-NLS-1$
		   MessageDialog.openError(Display.getCurrent().getActiveShell(), RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_ERROR_"), message); //$NON-NLS-1$
		}
		
		// Set the schema selection for the next page
		for (Iterator<RDBSchema> i1 = database.getSchemata().iterator();  i1.hasNext();) {  
		   // Picks the database's schema whose name matches ignoring case and sets it on the
		   // schema page and the name page. Since the loop does not stop, a later match overwrites
		   // an earlier one.
		   RDBSchema subSchema = i1.next();
		   if (subSchema.getName().compareToIgnoreCase(ds.getName()) == 0) {
		      fSchemaPage.setSchema(subSchema);
		      getNamePage().setSchema(subSchema);			   
		   }
		}

      return true;
   }
   public String initialFolder() { return iFolder; }
   /**
    * addPages passes iFolder to the database and schema pages, so the folder found here reaches
    * them only if init runs first. Example: a single selected folder /p/data sets iFolder to
    * "/p/data", while a single selected file leaves it empty and two selected items reset it to
    * empty.
    */
   public void init (IWorkbench workbench,IStructuredSelection selection) {
       Iterator i =selection.iterator(); 
       if (i.hasNext()) {
           Object obj = i.next();
           if(i.hasNext()) {
               iFolder = "";
           } else {
               IResource resource = null;
               // Check to see if we have initial input
               if (obj instanceof RSCResource)
                   resource = ((RSCResource)obj).getResource();
               else if (obj instanceof IResource)
                   resource = (IResource)obj;
               if(resource != null && resource.getType() != IResource.FILE)
                   iFolder = resource.getFullPath().toString();
           }
       }        
       
       setDefaultPageImageDescriptor(RSCPlugin.getRSCPlugin().getImageDescriptor("NewRDBDatabaseWiz"));
       setWindowTitle(RSCPlugin.getString("RSC_NEW_WIZARD_WINDOWTITLE_UI_")); //$NON-NLS-1$
   }
   
   public IWizardPage getStartingPage() {
	   // With a known database, the schema page at index 1 is the first page shown.
	   if (database != null)
		   // Skip the database page if the database is known
		   return getPages()[1];
	   return super.getStartingPage();
   }
   
   public boolean performCancel() {
	   RDBDatabase dbPageDatabase = fDbPage.getDatabase();
	   RDBSchema schema = fSchemaPage.getSchema();
	   
	   // Detaches the schema page's schema from the database page's database before the inherited
	   // cancel runs; this is skipped if either is null.
	   if( dbPageDatabase != null && schema != null ) dbPageDatabase.getSchemata().remove(schema);
	   
	   return super.performCancel();
   }
}
