/*
 * Creates a database table through an Eclipse wizard dialog and records it as the command's
 * element. doRedo picks the entry point from the inherited schema and database: with a schema it
 * opens the table wizard on that schema. Otherwise createTable(RDBDatabase) either runs the
 * combined data wizard for the project, when there is no database, or uses the first schema of the
 * database. A non-null table is passed to addRelations, stored with setPsmElement, and turns the
 * result from cancelled to OK. Instances come only from getTableCommand, since the constructor is
 * private, and the command reports itself as neither undoable nor redoable.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.commands;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.datamodel.internal.DatamodelDebugOptions;
import com.ibm.xtools.viz.datamodel.internal.DatamodelPluin;
import com.ibm.xtools.viz.datamodel.internal.factory.VizRealizationFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard_NamePage;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.RDBUtil;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewDataWizard;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewSchemaTableWizard;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewSchemaWizardPage;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Component;

public class CreateTableCommand
    extends CreateSchemaDescendedCommand {

    /**
     * Private, so callers go through getTableCommand, which returns null for an unsupported
     * container instead of building a command.
     */
    private CreateTableCommand(DataElementInfo psmElementInfo) {
        super(DatamodelResourceManager.getInstance().getString(
            "Command.Create_Table"), psmElementInfo); //$NON-NLS-1$

    }

    ///////////////////////////////////////////////////////////////////////////
    // Override Methods
    ///////////////////////////////////////////////////////////////////////////
    protected CommandResult doRedo() {
        // Starts as cancelled, so a cancelled wizard, a missing table or a caught exception all
        // end as a cancelled result; only a returned table switches it to OK.
        CommandResult retVal = newCancelledCommandResult();
        // add table
        DataElementInfo elementInfo = (DataElementInfo) getPSMElementInfo();
        RDBTable dbtable = null;
        try {
            //this is the case of "Add table" from System view.
            if (getSchema() == null)
                dbtable = createTable(getDatabase());
            else
                dbtable = createTable(getSchema());
        } catch (Exception ex) {
            // Any exception from the wizards is traced and logged as a warning with code 10
            // instead of propagating; dbtable then stays null and the command reports cancelled.
            Trace.catching(DatamodelPluin.getInstance(),
                DatamodelDebugOptions.EXCEPTIONS_CATCHING,
                CreateTableCommand.class, ex.getMessage(), ex);
            Log.warning(DatamodelPluin.getInstance(), 10, ex.getMessage(), ex);

        }
        if (dbtable != null) {
            addRelations(dbtable);
            elementInfo.setPsmElement(dbtable);

            retVal = newOKCommandResult();
        }
        return retVal;
    }

    /**
     * Links the new table to its own database through VizRealizationFactory; any object that is
     * not an RDBTable is ignored.
     */
    public void doAddrelations(EObject dbtable) {
        if (!(dbtable instanceof RDBTable))
            return;

        VizRealizationFactory.createDbTableRealization(
            ((RDBTable) dbtable).getDatabase(), (RDBTable) dbtable);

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
     * return RDBTable created by TableWizard.
     */
    protected RDBTable createTable(RDBDatabase db) {
        // A null database means there is no database to work in, so the combined wizard that
        // builds data for the project is used instead.
        if (db == null)//this is "add object" from Logical diagram
            return createAll(getProject());
        else {// this is "add object" from system view
            // The loop body returns on its first pass, so a database with at least one schema
            // opens the table wizard on the first schema it yields; for example, schemata [A, B]
            // use A. The schema-and-table wizard below runs only for a database with no schemata.
            for (Iterator iter = db.getSchemata().iterator(); iter.hasNext();) {
                RDBSchema schema = (RDBSchema) iter.next();
                return createTable(schema);
            }
            VizNewSchemaTableWizard vnstw = new VizNewSchemaTableWizard(db);
            vnstw.init(
                PlatformUI.getWorkbench(),
                new StructuredSelection(getProject()));
            // The dialog is parented on the shell of the active workbench window, so an active
            // window and page are needed and, as with any SWT dialog, this runs on the UI thread.
            Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell();
            WizardDialog dialog = new WizardDialog(shell, vnstw);
            dialog.create();
            dialog.getShell().setText(RSCPlugin.getString("RSC_NEW_WIZARD_WINDOWTITLE_UI_")); //$NON-NLS-1$
            dialog.open();
            // Only CANCEL returns null; any other return code reads the table from the wizard's
            // table-name page.
            if (dialog.getReturnCode() == Window.CANCEL) {
                return null;
            }
            VizNewSchemaWizardPage page = (VizNewSchemaWizardPage) vnstw.getPage(VizNewDataWizard.SCHEMA_WIZARD_PAGE);
            NewTableWizard_NamePage tablePage = (NewTableWizard_NamePage) vnstw.getPage(VizNewDataWizard.TABLE_NAME_WIZARD_PAGE);
            // The table comes from the wizard's table-name page; if that page yields null, doRedo
            // treats it as cancelled.
            return tablePage.getTable();
        }

    }

    /**
     * Runs the combined data wizard on the given project, passing no database to its constructor,
     * and returns the table from its table-name page, or null if the dialog was cancelled.
     */
    protected RDBTable createAll(IProject project) {

        VizNewDataWizard vndw = new VizNewDataWizard(null);
        vndw.init(
            PlatformUI.getWorkbench(),
            new StructuredSelection(project));
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell();
        WizardDialog dialog = new WizardDialog(shell, vndw);
        dialog.create();
        dialog.getShell().setText(RSCPlugin.getString("RSC_NEW_WIZARD_WINDOWTITLE_UI_")); //$NON-NLS-1$
        dialog.open();
        if (dialog.getReturnCode() == Window.CANCEL) {
            return null;
        }
        VizNewSchemaWizardPage page = (VizNewSchemaWizardPage) vndw.getPage(VizNewDataWizard.SCHEMA_WIZARD_PAGE);
        NewTableWizard_NamePage tablePage = (NewTableWizard_NamePage) vndw.getPage(VizNewDataWizard.TABLE_NAME_WIZARD_PAGE);
        return tablePage.getTable();
    }

    /**
     * return RDBTable created by TableWizard.
     */
    protected RDBTable createTable(RDBSchema schema) {
        // Opens the table wizard with the schema as its selection; the page is looked up with the
        // same table-name page id constant used for VizNewDataWizard.
        NewTableWizard ntw = new NewTableWizard();
        ntw.init(PlatformUI.getWorkbench(), new StructuredSelection(schema));
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell();
        WizardDialog dialog = new WizardDialog(shell, ntw);
        dialog.create();
        dialog.getShell().setText(RSCPlugin.getString("RSC_NEW_WIZARD_WINDOWTITLE_UI_")); //$NON-NLS-1$
        dialog.open();
        if (dialog.getReturnCode() == Window.CANCEL) {
            return null;
        }
        NewTableWizard_NamePage table = (NewTableWizard_NamePage) ntw.getPage(VizNewDataWizard.TABLE_NAME_WIZARD_PAGE);
        return table.getTable();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Constructor Methods
    ///////////////////////////////////////////////////////////////////////////

    public static CreateTableCommand getTableCommand(EObject container) {

        // info stays null for any container that matches neither branch, and the method then
        // returns null instead of a command.
        DataElementInfo info = null;
        // A viz element that is also a UML Component or Package is wrapped directly as the
        // selection.
        if (container instanceof IVizElement
            && (container instanceof Component || container instanceof org.eclipse.uml2.Package)) {
            StructuredSelection selection = new StructuredSelection(container);
            info = new DataElementInfo(selection);
        } else if (container instanceof Diagram) {
            Diagram diagram = (Diagram) container;
            // For a diagram the selection is the file the diagram is stored in; a diagram without
            // a file yields no command.
            IFile file = RDBUtil.getDiagramFile(diagram);
            if (file == null)
                return null;
            StructuredSelection selection = new StructuredSelection(file);
            info = new DataElementInfo(selection);

        }
        return info != null ? new CreateTableCommand(info) : null;
    }
}
