/*
 * Creates a database and a schema inside it, with one page for each. A database passed to the
 * constructor goes to the schema page and makes that page the first one shown. Moving past the
 * database page copies its database and name into the schema page. performFinish saves the
 * database page's database in its own resource, then saves the schema in a separate resource tied
 * to that database. It returns true itself, without calling the superclass's performFinish.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.sqlmodel.providers.misc.RSCResource;

import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;

/**
 * Create a viz style database and schema
 *
 */
public class VizNewDbSchemaWizard extends VizNewSchemaWizard {

   // custom  wizard pages
   private NewVizDatabaseWizardPage fDbPage;  
   private VizNewSchemaWizardPage fSchemaPage;
   /**
    * Initial folder taken from the selection in init and passed to both pages in addPages.
    */
   private String iFolder = "";
   
   public static String DB_WIZARD_PAGE = "com.ibm.etools.rsc.ui.wizards.NewDatabaseWizardPage";  
   public static String SCHEMA_WIZARD_PAGE = "com.ibm.etools.rsc.ui.wizards.NewSchemaWizardPage";
   
   /**
    * Database supplied by the caller, or null. It is used only to build the schema page and to
    * choose the starting page.
    */
   private RDBDatabase database = null;
   
   public VizNewDbSchemaWizard(RDBDatabase sourceDb) {
      super();  
      database = sourceDb;
      setNeedsProgressMonitor(true); // Allow progress monitor display
    }
    
    public void addPages() {
       fDbPage = new NewVizDatabaseWizardPage(DB_WIZARD_PAGE, iFolder);        
        // getStartingPage counts on the schema page sitting at index 1.
        addPage(fDbPage);
        
        fSchemaPage = new VizNewSchemaWizardPage(SCHEMA_WIZARD_PAGE, iFolder, database);
        addPage(fSchemaPage);
    }
    
    
   public IWizardPage getNextPage(IWizardPage page) {
      if (page instanceof NewVizDatabaseWizardPage) {
         // Moving past the database page carries its database and name over to the schema page;
         // other pages pass straight to the inherited navigation.
         fSchemaPage.setDatabase(fDbPage.getDatabase(), fDbPage.getDatabaseName());        
      } 
      return super.getNextPage(page);
   }

   public boolean performFinish() {
	   	// Both steps use the database page's database, and either one returning false keeps the
	   	// wizard open.
	   	if (!saveDatabase(fDbPage.getDatabase()))
	   		return false;
	   	if (!saveSchema(fSchemaPage.getSchema(),fDbPage.getDatabase()))
	   		return false;
	   	
	   	return true;
   }

  /**
    * Save the database restore to initial content
    */
   protected boolean saveDatabase(RDBDatabase db) {
      // Remove any existing schemata
      db.getSchemata().clear();
       
      db.getSchemata().clear();
       // Name, vendor domain (looked up from the page's database type) and comments are copied
       // from the database page.
       db.setName(fDbPage.getDatabaseName());
       db.setDomain(RDBSchemaFactoryImpl.getVendorFor(fDbPage.getDatabaseType()));
       db.setComments(fDbPage.getDatabaseComments());
         
       IContainer container = (IContainer)fDbPage.getSelectedContainer();
       // A null container sends the user to a prompt to create the folder. An error or a null
       // answer returns false so the dialog stays open.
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
       
       // The database is placed in its own resource under the container's full path and saved. A
       // failure is printed and returns false.
       Resource resource = SQLModelPlugin.getHelper().makeDatabaseResource(db, container.getFullPath(),false);

	   try {
		      RSCPlugin.save(resource);
	   } catch (Exception ex) {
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

      // Links the schema to the given database before its separate resource is created from the
      // schema page's container name.
      ds.setDatabase(database);

      // Create a new resource for the schema or it is likely to get added back into database
      Resource sResource = SQLModelPlugin.getHelper().makeSchemaResource(ds, new Path(fSchemaPage.getContainerName()),false);

      // Saved in order: the database's resource, then the schema's.
      Resource resources[] = new Resource[] {database.eResource(),sResource};

      // Declared outside the loop so the catch reports the resource that failed; if the schema
      // resource throws, i is 1 and its URI appears in the message.
      int i = 0;
		try {
		   for (i = 0; i < resources.length; i++) {
		      RSCPlugin.save(resources[i]);
		   }
		} catch (Exception ex) {
		   String message = RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_UI_"); //$NON-NLS-1$
		   message += (" " + resources[i].getURI().toString()); //$NON-NLS-1$
		   message += RSCCoreUIPlugin.getString("CUI_SAVEERROR_UI_") ; //$NON-NLS-1$
		   MessageDialog.openError(Display.getCurrent().getActiveShell(), RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_ERROR_"), message); //$NON-NLS-1$
		}
		

      // Also reached after a reported save error, so finish still closes the wizard.
      return true;
   }
   public String initialFolder() { return iFolder; }
   /**
    * Sets iFolder only for a single selected resource that is not a file, such as a folder or
    * project. A multiple selection resets it to empty, and an empty selection leaves it unchanged.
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
	   // A known database starts the wizard on the schema page.
	   if (database != null)
		   // Skip the database page if the database is known
		   return getPages()[1];
	   return super.getStartingPage();
   }
}
