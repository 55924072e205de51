package com.ibm.xtools.viz.datamodel.ui.internal.commands;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.datamodel.internal.DatamodelDebugOptions;
import com.ibm.xtools.viz.datamodel.internal.DatamodelPluin;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewColumnWizard;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewDataWizard;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewWizard_ColsPage;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

/**
 * Command with the logic to create Columns
 *
 */
public class CreateColumnCommand extends CreateDataElementCommand {

	/**
	 * Create a CreateColumnCommand
	 * 
	 * @param elementInfo Information holder
	 */
	private CreateColumnCommand(DataElementInfo elementInfo) {
		super(DatamodelResourceManager.getInstance().getString("Command.Create_Column"), elementInfo); //$NON-NLS-1$
	}

	/**
	 * Uses a wizard to create a new column in the selected table, or in the
	 * table owning the selected column.
	 * 
	 * @see com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand#doRedo()
	 */
	protected CommandResult doRedo() {		
		CommandResult result = newCancelledCommandResult();
		RDBColumn column = null;
		DataElementInfo psmElementInfo = (DataElementInfo) getPSMElementInfo();
		try {
			// Anything other than a viz element as first selection leaves column null, so the
			// command reports cancelled.
			if (psmElementInfo.getSelection().getFirstElement() instanceof IVizElement) {
				IVizElement vizElement = (IVizElement)psmElementInfo.getSelection().getFirstElement();
				VizRef vizRef = vizElement.getVizRef();
				Object element =  VizRefManager.resolveToPSMElement(vizRef);
				if (element instanceof RDBTable) {
					column = createColumn((RDBTable) element);			
				} else if (element instanceof RDBColumn){
					RDBTable table = (RDBTable)((RDBColumn)element).getOwningTable();
					column = createColumn(table);
				}
			}
		} catch (Exception e){
			Trace.catching(DatamodelPluin.getInstance(), DatamodelDebugOptions.EXCEPTIONS_CATCHING, CreateColumnCommand.class, e.getMessage(), e);
			Log.warning(DatamodelPluin.getInstance(), 10, e.getMessage(), e);
		}		
		// Only a column actually returned by the wizard is stored in the element info and turns
		// the result into OK.
		if (column != null) {
			psmElementInfo.setPsmElement(column);			
			result = newOKCommandResult();
		}
		return result;
	}

	/**
	 * @return null
	 * @see com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand#doUndo()
	 */
	protected CommandResult doUndo() {
		// Undo is never offered (isUndoable is false), so this returns no result.
		return null;
	}

	/**
	 * Redoing is not allowed.
	 * 
	 * @return false
	 * @see com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand#isRedoable()
	 */
	public boolean isRedoable() {
		return false;
	}

	/**
	 * Undoing is never possible.
	 * 
	 * @return false
	 * @see com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand#isUndoable()
	 */
	public boolean isUndoable() {
		return false;
	}
	/**
	 * Method uses the VizNewColumnWizard to create a new column in a table.
	 * 
	 * @param table The table that will own the column
	 * @return null if cancelled, else the RDBColumn
	 */
	protected RDBColumn createColumn(RDBTable table) {
		VizNewColumnWizard wizard = new VizNewColumnWizard(table);
		WizardDialog dialog = new WizardDialog(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell(), wizard);
		// create() must run before getShell(), otherwise the shell does not exist yet to take the
		// title.
		dialog.create();
		dialog.getShell().setText(RSCPlugin.getString("RSC_NEW_WIZARD_WINDOWTITLE_UI_")); //$NON-NLS-1$
		dialog.open();
		// Only CANCEL is tested; any other return code reads the column from the columns page.
		if (dialog.getReturnCode() == Window.CANCEL) {
			return null;
		}
		// The page is looked up by the shared page name from VizNewDataWizard and cast to the
		// columns page type.
		VizNewWizard_ColsPage page = (VizNewWizard_ColsPage)wizard.getPage(VizNewDataWizard.TABLE_COLS_WIZARD_PAGE);
		return page.getColumn();
	}
	
	/**
	 * Get a command to create a column
	 * @param elementInfo Information about the column to create
	 * @return A instance of CreateColumnCommand
	 */
	public static CreateColumnCommand getColumnCommand(DataElementInfo elementInfo) {
	  return new CreateColumnCommand(elementInfo);
	}
}
