package com.ibm.xtools.viz.datamodel.ui.internal.commands;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.datamodel.internal.DatamodelDebugOptions;
import com.ibm.xtools.viz.datamodel.internal.DatamodelPluin;
import com.ibm.xtools.viz.datamodel.internal.factory.UMLDataVizProvider;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewPrKeyWizard;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewWizard_PKPage;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * CreatePrKeyCommand is the command used to create rdb Pr key instances.
 */
public class CreatePrKeyCommand extends CreateDataElementCommand
{
     /**
      * Constructor.  Private so that instances of command can only be created through the 
      * factory method below.
      * 
      * @param info -- a data element info containing the data element to which this command applies.
      */
    private CreatePrKeyCommand(DataElementInfo info)
    {
        super(DatamodelResourceManager.getInstance().getString("Command.Create_Pr_key"), info);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.common.core.internal.command.AbstractAtomicCommand#doRedo()
     */
    protected CommandResult doRedo() {
        // The result starts as cancelled and only becomes OK once a key comes back, so an
        // exception, a cancelled wizard or a selection that is neither a column nor a table all
        // report cancellation.
        CommandResult result = newCancelledCommandResult();
        // Find the data element info object for this command
        DataElementInfo info = (DataElementInfo) getPSMElementInfo();
        SQLReference pkkey = null;
        try{	
            // Only a viz element can be resolved to the underlying database element; any other
            // selection leaves the key null.
            if (info.getSelection().getFirstElement() instanceof IVizElement)
            {
                Object firstElement = VizRefManager.resolveToPSMElement(((IVizElement)info.getSelection().getFirstElement()).getVizRef());       
                // A selected column is passed on so the wizard can start with it; a selected table
                // starts the wizard with no column.
                if (firstElement instanceof RDBColumn)
                    pkkey = createPkKey((RDBTable)((RDBColumn)firstElement).getOwningTable(),(RDBColumn)firstElement);
                else if (firstElement instanceof RDBTable)
                    pkkey = createPkKey((RDBTable)firstElement,null);
            }
        }catch(Exception e){
            // Failures are traced and logged as warnings rather than rethrown, so the command ends
            // as cancelled instead of failing.
            Trace.catching(DatamodelPluin.getInstance(), DatamodelDebugOptions.EXCEPTIONS_CATCHING, CreatePrKeyCommand.class, e.getMessage(), e);
            Log.warning(DatamodelPluin.getInstance(), 10, e.getMessage(), e);
        }
        if (pkkey != null) {
            // the key's columns are shown with the primary key's stereotype
            for (Iterator i = pkkey.getMembers().iterator(); i.hasNext();)
                UMLDataVizProvider.getInstance().adapt(i.next(), null);
            result = newOKCommandResult();
        }
        return result;
     }

/**
 * This method creates a Pr Key using RSC wizard.
 * 
 * @param table the table of the desired Primary Key 
 * @param column the column used to create the primary key 
 * @return the primary key of the table after the wizard finishes,
 *         or null if the table's key is referenced or the wizard was cancelled.
 */
protected SQLReference createPkKey(RDBTable table,RDBColumn column) {
    	
       // A primary key that foreign keys already reference must not be replaced; the user has been
       // told why and nothing is created.
       if (!isValid(table))
       return null;
       
       VizNewPrKeyWizard wizard = new VizNewPrKeyWizard(table, column);
       final WizardDialog dialog = new WizardDialog(
       PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell(), wizard);
        // The dialog must be created before its shell exists to take the title and before a page
        // can be shown.
        dialog.create();
        dialog.getShell().setText(RSCPlugin.getString("RSC_NEW_WIZARD_WINDOWTITLE_UI_"));
        // The wizard opens directly on the primary key page.
        dialog.showPage(wizard.getPage(VizNewPrKeyWizard.TABLE_PK_WIZARD_PAGE));
        dialog.open();
        // Any return code other than cancel is taken as finished, and the key is read back from
        // the table.
        if (dialog.getReturnCode() == Window.CANCEL) {
            return null;
        }
        VizNewWizard_PKPage page= (VizNewWizard_PKPage) wizard.getPage(VizNewPrKeyWizard.TABLE_PK_WIZARD_PAGE);
		// The key is read from the table held by the page, so it reflects what the wizard applied.
		return page.getTable().getPrimaryKey();       

        }
    /**
     * @see com.ibm.xtools.common.core.internal.command.AbstractAtomicCommand#doUndo()
     */
    protected CommandResult doUndo() {
              // Undo and redo are disabled below, so this is never expected to run.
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
     * Factory method used to create create Pr Key command instances.
     * 
     * @param info -- a data element info containing the data element the primary key applies to.
     */
    public static CreatePrKeyCommand getPrKeyCommand (
            DataElementInfo info)
    {
        // Return the newly created command
        return new CreatePrKeyCommand(info);
    }
    
    /**
     * Checks whether the primary key of the table may be changed. If the existing
     * primary key is referenced by foreign keys, the user is informed and false is returned.
     */
    boolean isValid(RDBTable table)
    {
        if ( table.getPrimaryKey() != null )
        {
            // Each entry is a foreign key that references this primary key.
            EList listOfKeys = table.getPrimaryKey().getReferenceByKey();
            if ( !listOfKeys.isEmpty())
            {
                String keystr = "";
                for ( int i = 0; i < listOfKeys.size(); i++ )
                {
                    RDBReferenceByKey refbykey =  (RDBReferenceByKey) listOfKeys.get(i);
                    
                    // Separators go only between entries, e.g. two keys give "FK1[S.T1],
                    // FK2[S.T2]".
                    if ( i != 0 )
                        keystr += ", ";
                    keystr += refbykey.getName() + "[" + refbykey.getConstraint().getTable().getQualifiedName() + "]";
                    
                }
                // The placeholder %1 in the message text is replaced by the list of referencing
                // keys.
                String msg = TString.change(DatamodelResourceManager.getInstance().getString("MODIFY_PKTEXT_UI"), "%1",keystr);
                MessageDialog.openInformation(Display.getCurrent()
                        .getActiveShell(), DatamodelResourceManager.getInstance()
                        .getString("MODIFY_PKTEXT_UI"), msg);
                // Returning false stops key creation; a table with no primary key, or one that
                // nothing references, passes.
                return false;
            }
        }
        return true;
    }
}
