package com.ibm.xtools.viz.datamodel.ui.internal.commands;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.datamodel.internal.DatamodelDebugOptions;
import com.ibm.xtools.viz.datamodel.internal.DatamodelPluin;
import com.ibm.xtools.viz.datamodel.internal.factory.VizRealizationFactory;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.RDBUtil;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewDataWizard;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewDbSchemaWizard;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewSchemaWizard;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewSchemaWizardPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Component;

/**
 * CreateSchemaCommand is the command used to create RDB schema instances.
 */
public class CreateSchemaCommand extends CreateDbDescendedCommand {
    
    /**
     * Constructor.  Private so that instances of command can only be created through the 
     * factory method below.
     * 
     * @param info -- a data element info containing the data element to which this command applies.
     */
    private CreateSchemaCommand(DataElementInfo info) {
        super(DatamodelResourceManager.getInstance().getString("Command.Create_Schema"), info);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.common.core.internal.command.AbstractAtomicCommand#doRedo()
     */
    protected CommandResult doRedo() {
        // The result stays cancelled unless a schema is produced; errors and a cancelled wizard
        // both leave it cancelled.
        CommandResult result = newCancelledCommandResult();
        // Find the data element info object for this command
        DataElementInfo info = (DataElementInfo) getPSMElementInfo();
        
        RDBSchema schema = null;
        try{
           // With no database in the project yet, one wizard creates the database and the schema
           // together; otherwise the schema is added to the existing database.
           if (RBDFactory.getDatabases(getProject()).isEmpty())
               schema = createAll(getProject());
           else
               schema = createSchema(getDatabase());            
        }catch(Exception e){
            // Exceptions are traced and logged rather than rethrown, so the command ends as
            // cancelled.
            Trace.catching(DatamodelPluin.getInstance(), DatamodelDebugOptions.EXCEPTIONS_CATCHING, CreateSchemaCommand.class, e.getMessage(), e);
            Log.warning(DatamodelPluin.getInstance(), 10, e.getMessage(), e);
        }
        if (schema != null) {
            // Relations are added before the schema is stored in the info, and only when a schema
            // was actually created.
            addRelations(schema);
            info.setPsmElement(schema);
            result = newOKCommandResult();
        }
        
        return result;
    }
    
    /**
     * @see com.ibm.xtools.common.core.internal.command.AbstractAtomicCommand#doUndo()
     */
    protected CommandResult doUndo() {
        return null;
    }
    
    /**
     * @see com.ibm.xtools.common.core.internal.command.AbstractAtomicCommand#isRedoable()
     */
    public boolean isRedoable() {
        return false;
    }
    
    /**
     * @see com.ibm.xtools.common.core.internal.command.AbstractAtomicCommand#isUndoable()
     */
    public boolean isUndoable() {
        return false;
    }

	/**
 * This method creates a schema using RSC wizard.
 * 
 * @param database the database the desired schema belongs to 
 * @return a populated schema object
 */
protected RDBSchema	createSchema (RDBDatabase database) 
	{
			VizNewSchemaWizard wizard = new VizNewSchemaWizard();
			// The wizard is seeded with the target database as its selection.
			wizard.init(PlatformUI.getWorkbench(), 
					new StructuredSelection(database));
			final WizardDialog dialog = new WizardDialog(
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell(), wizard);
				// The dialog has to be created before its shell can take the title.
				dialog.create();
				dialog.getShell().setText(RSCPlugin.getString("RSC_NEW_WIZARD_WINDOWTITLE_UI_"));
				// This is set after the dialog is created and before it opens, so it is in effect
				// while the wizard is on screen.
				wizard.setDbField(true);
				dialog.open();
				 // Cancel gives null, which makes the command report cancellation.
				 if (dialog.getReturnCode() == Window.CANCEL) {
		            return null;
				 }
					return wizard.getSchema();
			}
/**
 * This method creates a database together with a schema using RSC wizard.
 * 
 * @param project the project where the diagram resides
 * @return the schema created
 */
protected RDBSchema	createAll (IProject project) 
{
	// The wizard is built without a database because the database is created along with the
	// schema.
	VizNewDbSchemaWizard wizard = new VizNewDbSchemaWizard(null);
		
	// The project is the selection, so the new database and schema are created in it.
	wizard.init(PlatformUI.getWorkbench(), 
			new StructuredSelection(project));
	final WizardDialog dialog = new WizardDialog(
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell(), wizard);
			dialog.create();
			dialog.getShell().setText(RSCPlugin.getString("RSC_NEW_WIZARD_WINDOWTITLE_UI_"));
			dialog.open();
			 if (dialog.getReturnCode() == Window.CANCEL) {
		            return null;
				 }
			// The schema is read from the schema page of the wizard after it finishes.
			VizNewSchemaWizardPage page= (VizNewSchemaWizardPage) wizard.getPage(VizNewDataWizard.SCHEMA_WIZARD_PAGE);
			return page.getSchema();
	}
    /**
     * Factory method used to create schema command instances.
     * This method returns null if the command should not be created.  A null will
     * be returned in the following cases:
     * 1) if the elementToCreateWithin is null
     * 2) if the elementToCreateWithin is neither an IVizElement representing a uml component
     * nor a diagram
     * 3) if the elementToCreateWithin is a diagram whose file cannot be found
     * 
     * @param elementToCreateWithin -- the data element the new element should be added to.
     */
    public static CreateSchemaCommand getSchemaCommand(
            EObject elementToCreateWithin)
    {
        DataElementInfo info = null;
        // If the element to create within is a uml component....
        if (elementToCreateWithin instanceof IVizElement && elementToCreateWithin instanceof Component)
        {
            // ...create the data element info.
            info = new DataElementInfo(new StructuredSelection(elementToCreateWithin));
        }
        // Otherwise use the file of the diagram
        else if (elementToCreateWithin instanceof Diagram){
            IFile diagramFile = RDBUtil.getDiagramFile((Diagram)elementToCreateWithin);
            // A diagram with no resolvable file gives no command.
            if (diagramFile == null)
                return null;
            info = new DataElementInfo(new StructuredSelection(diagramFile));
        }
        if (info == null)
        {
            return null;
        }
        // Return the newly created command
        return new CreateSchemaCommand(info);
    }
    /**
     * Creates the realization linking the schema to its database.
     */
    public void doAddrelations(EObject psmElement)
    {
    	// Any other element type is ignored and no realization is created.
    	if (psmElement instanceof RDBSchema){
    		VizRealizationFactory.createDbSchemaRealization(((RDBSchema) psmElement).getDatabase(),(RDBSchema) psmElement);
    	}    	
    }
}
