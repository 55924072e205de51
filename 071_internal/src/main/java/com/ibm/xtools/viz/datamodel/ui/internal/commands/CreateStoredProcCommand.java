package com.ibm.xtools.viz.datamodel.ui.internal.commands;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.subuilder.ui.wizard.SpCreateWizardSQL;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.datamodel.internal.DatamodelDebugOptions;
import com.ibm.xtools.viz.datamodel.internal.DatamodelPluin;
import com.ibm.xtools.viz.datamodel.internal.factory.VizRealizationFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

/**
 * CreateStoredProcCommand is the command used to create stored procedure instances.
 */
public class CreateStoredProcCommand extends CreateSchemaDescendedCommand {

    
    /**
     * Constructor.  Private so that instances of command can only be created through the 
     * factory method below.
     * 
     * @param info -- a data element info containing the data element to which this command applies.
     */
    private CreateStoredProcCommand(DataElementInfo info) {
        super(DatamodelResourceManager.getInstance().getString("Command.Create_StoredProc"), info);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.common.core.internal.command.AbstractAtomicCommand#doRedo()
     */
    protected CommandResult doRedo() {
        // The result stays cancelled unless a stored procedure is produced.
        CommandResult result = newCancelledCommandResult();
        // Find the data element info object for this command
        DataElementInfo info = (DataElementInfo) getPSMElementInfo();
        RLStoredProcedure sp = null;
        try{
        	// The schema resolved at construction is preferred; without one, the first schema of
        	// the database is used, and a database with no schemata yields nothing.
        	if ( getSchema() != null )
        	   sp = createSP(getSchema());
        	   else if ( getDatabase() != null )
        	   {
        	   	Iterator iter = getDatabase().getSchemata().iterator();
        	   	if ( iter.hasNext())
        	   	   sp = createSP((RDBSchema) iter.next());
        	   }
        }catch(Exception e){
            // Errors are traced and logged, not rethrown, so the command reports cancellation.
            Trace.catching(DatamodelPluin.getInstance(), DatamodelDebugOptions.EXCEPTIONS_CATCHING, CreateStoredProcCommand.class, e.getMessage(), e);
            Log.warning(DatamodelPluin.getInstance(), 10, e.getMessage(), e);
        }
        if (sp != null ){
            // Relations and the info element are updated only for a procedure that was actually
            // created.
            addRelations(sp);
            info.setPsmElement(sp);
            result = newOKCommandResult();
        }
        return result;
    }
    
    public void doAddrelations(EObject psmElement)
    {
    	if (psmElement instanceof RLStoredProcedure){
    		// The realization links the procedure to the database reached through its schema.
    		VizRealizationFactory.createDbStoredProcRealization(
    				((RLStoredProcedure) psmElement).getSchema().getDatabase(),(RLStoredProcedure) psmElement);
    	}    	    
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
 * This method creates a stored proc using RSC wizard.
 * 
 * @param schema for desired stored proc  
 * @return a new stored proc object
 */
protected RLStoredProcedure	createSP (RDBSchema schema) 
	{
			SpCreateWizardSQL wizard = new SpCreateWizardSQL(schema);
			// A cancelled wizard gives null, which leaves the command cancelled.
			if ( wizard.isCancel())
				return null;
			return wizard.getSP();
			}

    /**
     * Factory method used to create StoredProcedureElement command instances.
     * This method returns null if the command should not be created.  A null will
     * be returned in the following cases:
     * 1) if the elementToCreateWithin is null
     * 2) if the elementToCreateWithin is neither an IVizElement representing a uml package
     * nor a diagram
     * 3) if the elementToCreateWithin is a diagram whose file cannot be found or has no schema
     * 
     * @param elementToCreateWithin -- the data element the new element should be added to.
     */
    public static CreateStoredProcCommand getSPCommand(
            EObject elementToCreateWithin)
    {
        // Null from support means the element cannot hold a stored procedure, so no command is
        // made.
        DataElementInfo info = support(elementToCreateWithin);
        if (info == null)
        {
            return null;
        }
        // Return the newly created command
        return new CreateStoredProcCommand(info);
    }

}
