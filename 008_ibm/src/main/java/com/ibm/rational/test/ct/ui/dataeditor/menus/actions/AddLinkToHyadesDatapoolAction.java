/*
 * Menu action that links the current cell of the data editor to one datapool variable. run checks
 * that the view allows the action and that the cell editor has a row, then passes that row's
 * second column text as the data type to addDatapoolVariableLinkToCell. That method builds a
 * selection dialog and a validator. getCurrentNXTValueFromDialogSelection opens the dialog and
 * returns the chosen value or null. updateCurrentNXTValueFromDialogSelection then stores a
 * non-null value on the current model item and updates the editor layout.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellManager;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeInOutDataItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeInputDataItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeOutputDataItem;
import com.ibm.rational.test.ct.ui.dataeditor.util.DatapoolProvider;
import com.ibm.rational.test.ct.ui.dataeditor.util.DatapoolVariableSelectionDialog;
import com.ibm.rational.test.ct.ui.dataeditor.util.DatapoolVariableSelectionValidator;
import com.ibm.rational.test.ct.ui.dataeditor.util.EquivalenceClassProvider;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

public class AddLinkToHyadesDatapoolAction extends Action {
			
	/**
	 * Owning view, dereferenced without checks for the viewer, the current model item and the cell
	 * manager, so it must be non-null.
	 */
	private TDTView	view;
	
	public AddLinkToHyadesDatapoolAction(TDTView aview)  {
		super(DataPlugin.getString("ACTION_ADD_LINK_TO_HYADES_DATAPOOL"));		//$NON-NLS-1$
		view	= aview;
		// The action definition id is the class name, so every instance of this action shares one
		// id.
		setActionDefinitionId(AddLinkToHyadesDatapoolAction.class.getName());
		setImageDescriptor(CommonPluginImages.createImageDescriptor(
				NXTUiPlugin.getDefault(),
				"icons/obj16/datapool_link_obj.gif"));	//$NON-NLS-1$
	}
			
	/**
	 * Updates the model item corresponding to the current tree table tree's current
	 * selection with the provided NXT value that corresponds to a single data pool
	 * value link....
	 *
	 * @param newNXTValue the new NXTValue to assign to the relevant tree node instance.
	 */
	private void updateCurrentNXTValueFromDialogSelection(NXTDatapoolValue newNXTValue) {
		// Null means the dialog was cancelled or returned something other than a datapool value,
		// and in that case neither the model nor the layout is touched.
		if (newNXTValue != null) {
			Object currentModelItem = view.getCurrentModelItem();	
			// Each of the three item kinds is cast and given the value. A model item of any other
			// type gets no value, though the layout update below still runs.
			if (currentModelItem instanceof TreeNodeInputDataItem) {
				TreeNodeInputDataItem item = (TreeNodeInputDataItem) currentModelItem;
				item.setDatapoolValue(newNXTValue);
			}
			else if (currentModelItem instanceof TreeNodeOutputDataItem) {
				TreeNodeOutputDataItem item = (TreeNodeOutputDataItem) currentModelItem;
				item.setDatapoolValue(newNXTValue);
			}
			else	if	(currentModelItem	instanceof TreeNodeInOutDataItem) {
				TreeNodeInOutDataItem	item	=	(TreeNodeInOutDataItem)	currentModelItem;
				item.setDatapoolValue(newNXTValue);
			}
			// Runs after whichever branch matched, and also when none matched, as long as the
			// value was non-null.
			view.getViewer().updateEditorLayout();
		}
	}
	
	/**
	 * Opens the given data pool variable selection dialog on the workspace root.
	 * 
	 * @param dialog the dialog to configure and open
	 * @param validator the validator for the dialog's selection
	 * @return An NXTDatapoolValue corresponding to the new selection value.
	 */
	private NXTDatapoolValue getCurrentNXTValueFromDialogSelection(DatapoolVariableSelectionDialog dialog, DatapoolVariableSelectionValidator validator) {
		NXTDatapoolValue result	=	null;
		String title				= DataPlugin.getString("DatapoolSelector.Workspace.Title");
		String message				= DataPlugin.getString("DatapoolSelector.Workspace.Message");
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setStatusLineAboveButtons(true);
		// Single selection only, so only index 0 of the result is read below. Double-click does
		// not confirm the dialog.
		dialog.setAllowMultiple(false);
		dialog.setDoubleClickSelects(false);
		// The validator receives the data type and the type-checking flag, and judges the dialog's
		// selection.
		dialog.setValidator(validator);
		// The workspace root is the input handed to the dialog's content providers.
		dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
		// The table is fetched before the modal open so it can be repainted once the dialog
		// closes.
		Table table	=	view.getViewer().getTableTree().getTable();	
		int retval	=	dialog.open();
		if (retval == Window.OK) {
			Object[] resultObjects	= dialog.getResult();
			// A first result that is not a datapool value leaves result null, which the caller
			// treats as no change.
			if	(resultObjects[0] instanceof NXTDatapoolValue) {
				result	=	(NXTDatapoolValue)	resultObjects[0];
			}
			// Fires the table's paint listeners with an empty event so it redraws after the
			// dialog. The cancel branch does the same, while any other return code skips the
			// repaint.
			table.notifyListeners(SWT.Paint, new Event());
			}
		else if (retval == Window.CANCEL) {
			table.notifyListeners(SWT.Paint, new Event());
		}
		return	result;
	}
	
	/**
	 * Builds the dialog with one DatapoolProvider and one EquivalenceClassProvider, each passed
	 * twice, reads the stored type-checking setting, and hands both the data type and that flag to
	 * the validator.
	 */
	protected void addDatapoolVariableLinkToCell(String dataType) {
		Shell shell = view.getViewer().getTableTree().getShell();
		DatapoolProvider	provider	=	new	DatapoolProvider();
		EquivalenceClassProvider emtProvider = new EquivalenceClassProvider();
		DatapoolVariableSelectionDialog dialog = new DatapoolVariableSelectionDialog(shell,provider,provider,emtProvider,emtProvider);
		// Type checking comes from the dialog's persisted settings section rather than from this
		// action.
		boolean typecheck = DatapoolVariableSelectionDialog.retrieveDialogSettingsSection().getBoolean("NXTDatapoolVariableSelectionDialog.TypeCheckingBoolean");

		DatapoolVariableSelectionValidator validator = new DatapoolVariableSelectionValidator(dataType,typecheck);
		NXTDatapoolValue value	= getCurrentNXTValueFromDialogSelection(dialog,validator);
		updateCurrentNXTValueFromDialogSelection(value);
	}
	
	public	void	run()	{
		// Nothing happens unless the view allows this action on the current cell and a cell editor
		// area with a row exists.
		if (view.actionIsAllowedOnCurrentCell(this)) {
			CellManager cellManager = view.getViewer().getCellManager();
			if	(cellManager !=	null)	{
				// Column 1 of the row supplies the expected data type. For example, a row whose
				// second column reads int passes int to the validator.
				if ((cellManager.getCellEditorArea() != null) &&
					 (cellManager.getCellEditorArea().getRow() != null))
					addDatapoolVariableLinkToCell(cellManager.getCellEditorArea().getRow().getText(1));
			}
		}
	}
}
