/*
 * Creates a database view through a wizard dialog and records it as the command's element. doRedo
 * uses the inherited schema, or the first schema of the inherited database, and opens the view
 * wizard on it. It then finds the new view by name among the schema's tables. A found view is
 * passed to addRelations and stored, and the result becomes OK; otherwise it stays cancelled.
 * Instances come from getViewCommand, which relies on the inherited support helper to accept the
 * container.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.commands;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.datamodel.internal.DatamodelDebugOptions;
import com.ibm.xtools.viz.datamodel.internal.DatamodelPluin;
import com.ibm.xtools.viz.datamodel.internal.factory.VizRealizationFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewViewWizard;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class CreateViewCommand
    extends CreateSchemaDescendedCommand {

    private CreateViewCommand(DataElementInfo psmElementInfo) {
        super(DatamodelResourceManager.getInstance().getString(
            "Command.Create_View"), psmElementInfo); //$NON-NLS-1$

    }

    ///////////////////////////////////////////////////////////////////////////
    // Override Methods
    ///////////////////////////////////////////////////////////////////////////
    protected CommandResult doRedo() {
        // Cancelled unless a view is found after the wizard; exceptions are traced, logged as
        // warnings with code 10, and leave the result cancelled.
        CommandResult retVal = newCancelledCommandResult();

        DataElementInfo elementInfo = (DataElementInfo) getPSMElementInfo();
        RDBView view = null;
        try {
            if (getSchema() != null) {
                view = createView(getSchema());
            } else if (getDatabase() != null) {
            	Iterator iter = (getDatabase()).getSchemata().iterator();
            	// With several schemata only the first one yielded is used; with none, no wizard
            	// opens.
            	if (iter.hasNext()) {
            		RDBSchema schema = (RDBSchema)iter.next();
            		view = createView(schema);
            	}
            }
        } catch (Exception ex) {
            Trace.catching(DatamodelPluin.getInstance(),
                DatamodelDebugOptions.EXCEPTIONS_CATCHING,
                CreateViewCommand.class, ex.getMessage(), ex);
            Log.warning(DatamodelPluin.getInstance(), 10, ex.getMessage(), ex);

        }
        if (view != null) {
            addRelations(view);
            elementInfo.setPsmElement(view);

            retVal = newOKCommandResult();
        }
        return retVal;
    }

    public void doAddrelations(EObject view) {
        if (!(view instanceof RDBView))
            return;

        // The realization links the view to the database returned by the view itself.
        VizRealizationFactory.createDbViewRealization(((RDBView) view).getDatabase(), (RDBView) view);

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
     * return RDBView created by ViewWizard.
     */
    protected RDBView createView(RDBSchema schema) {
	    // The wizard receives the schema as its selection, and the dialog is parented on the
	    // active workbench window's shell.
	    VizNewViewWizard vnep = new VizNewViewWizard();
	    vnep.init(PlatformUI.getWorkbench(), new StructuredSelection(schema));
	    Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell();
	    WizardDialog dialog = new WizardDialog(shell, vnep);
	    dialog.create();
	    dialog.getShell().setText(RSCPlugin.getString("RSC_NEW_WIZARD_WINDOWTITLE_UI_")); //$NON-NLS-1$
	    dialog.open();
	    if (dialog.getReturnCode() == Window.CANCEL) {
	        return null;
	    }
	    // The view is not read from the wizard but located in the schema's tables list, which
	    // holds views as well as tables, by matching the wizard's view name.
	    EList table = schema.getTables();
	    for (int i = 0; i < table.size(); i++) {
	    	if (table.get(i) instanceof RDBView) {
	    		String name = vnep.getViewName();
	    		String tname = ((RDBView)table.get(i)).getName();
	    		// The match ignores case, so a view entered as Orders is found when stored as
	    		// ORDERS; the first match in list order wins.
	    		if (tname.compareToIgnoreCase(name) == 0) {
	    			return (RDBView)table.get(i); 
	    		}
	    	}
	    }
	    // When no view with that name is in the schema, the method returns null, which doRedo
	    // reports as cancelled.
	    return null;
	}

    ///////////////////////////////////////////////////////////////////////////
    // Constructor Methods
    ///////////////////////////////////////////////////////////////////////////

    public static CreateViewCommand getViewCommand(EObject container) {

        // support returns null for an unsupported container, and then no command is created.
        DataElementInfo info = support(container);
        return info != null ? new CreateViewCommand(info) : null;
    }
}
