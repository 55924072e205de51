/*
 * Creates a user-defined function in a schema through the UDF SQL wizard and records it as the
 * command's element. doRedo uses the inherited schema, or else the first schema of the inherited
 * database. A returned function is passed to addRelations and stored, which turns the cancelled
 * result into OK. The factory method builds the element info with the inherited support helper and
 * returns null when that gives none.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.commands;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.ui.wizard.UdfCreateWizardSQL;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.datamodel.internal.DatamodelDebugOptions;
import com.ibm.xtools.viz.datamodel.internal.DatamodelPluin;
import com.ibm.xtools.viz.datamodel.internal.factory.VizRealizationFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

public class CreateUdfCommand
    extends CreateSchemaDescendedCommand {

    private CreateUdfCommand(DataElementInfo psmElementInfo) {
        super(DatamodelResourceManager.getInstance().getString(
            "Command.Create_Udf"), psmElementInfo); //$NON-NLS-1$

    }

    ///////////////////////////////////////////////////////////////////////////
    // Override Methods
    ///////////////////////////////////////////////////////////////////////////
    protected CommandResult doRedo() {
        // Stays cancelled when there is neither a schema nor a database, when the database has no
        // schemata, when the wizard is cancelled, or when an exception is caught and logged.
        CommandResult retVal = newCancelledCommandResult();
        // add UDF
        DataElementInfo elementInfo = (DataElementInfo) getPSMElementInfo();
        RLUDF udf = null;
        try {
            if (getSchema() != null) {
                udf = createUdf(getSchema());
            } else if (getDatabase() != null) {
            	Iterator iter = (getDatabase()).getSchemata().iterator();
            	// Only the first schema of the database is used; for example, schemata [S1, S2]
            	// give S1.
            	if (iter.hasNext()) {
            		RDBSchema schema = (RDBSchema)iter.next();
            		udf = createUdf(schema);
            	}
            }
        } catch (Exception ex) {
            Trace.catching(DatamodelPluin.getInstance(),
                DatamodelDebugOptions.EXCEPTIONS_CATCHING,
                CreateUdfCommand.class, ex.getMessage(), ex);
            Log.warning(DatamodelPluin.getInstance(), 10, ex.getMessage(), ex);

        }
        if (udf != null) {
            addRelations(udf);
            elementInfo.setPsmElement(udf);

            retVal = newOKCommandResult();
        }
        return retVal;
    }

    public void doAddrelations(EObject udf) {
        if (!(udf instanceof RLUDF))
            return;

        // The realization is tied to the database reached through the function's schema.
        VizRealizationFactory.createDbUDFRealization(((RLUDF) udf).getSchema().getDatabase(), (RLUDF) udf);

    }

    protected CommandResult doUndo() {
        return null;
    }

    public boolean isRedoable() {
        return false;
    }

    public boolean isUndoable() {
        return false;
    }

    /**
     * return RLUDF created by UdfCreateWizardSQL.
     */
    protected RLUDF createUdf(RDBSchema schema) {
     	// The wizard is queried right after construction: if it reports cancel, null is returned,
     	// otherwise its function.
     	UdfCreateWizardSQL wizard = new UdfCreateWizardSQL(schema);
     	if (wizard.isCancel()) 
        	return null;

        	return wizard.getUDF();
  
    }

    ///////////////////////////////////////////////////////////////////////////
    // Constructor Methods
    ///////////////////////////////////////////////////////////////////////////

    public static CreateUdfCommand getUdfCommand(EObject container) {

    	DataElementInfo info = support(container);
        return info != null ? new CreateUdfCommand(info) : null;
    }
    
}
