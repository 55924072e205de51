package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoDeleteStubStateAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * This class creates the Delete stub state object in SDT (Stubs Data Table).
 */
public class DeleteStubStateAction extends Action
{
	/**
	 * The TDT View
	 */
	TDTView view;
	
	/**
	 * Constructor.
	 * @param view the TDT View
	 */
	public DeleteStubStateAction(TDTView view)
	{
		super(DataPlugin.getString("ACTION_DELETE_STUB_STATE")); //$NON-NLS-1$
		this.view = view;
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/delete_edit_obj.gif")); //$NON-NLS-1$
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.DeleteStubStateAction");
	}
	
	/**
	 * This method executes the deletion of a Stub's State in the model.
	 */
	public void run()
	{
		if (MessageDialog.openQuestion(
				Display.getCurrent().getActiveShell(),
				DataPlugin.getString("SDT_SS_DELETE_DIALOG_TITLE"), //$NON-NLS-1$
				DataPlugin.getString("SDT_SS_DELETE_DIALOG_MSG"))) //$NON-NLS-1$
		{
			// Each stub state takes two header columns after an initial pair, so header column h
			// maps to state h / 2 - 1. For example, header column 4 gives state 1.
			int col = view.getViewer().getHeader().getSelectedHeaderColumn() / 2;
			col--;
			
			// The state is copied and registered for undo before it is removed, because its data
			// cannot be read back afterwards.
			LinkedList backup = Controller.copyStubState(col);
			view.getUndoManager().addUndoAction(new UndoDeleteStubStateAction(view,col,backup));
			Controller.removeStubStateFromModel(col);
		}
	}
}
