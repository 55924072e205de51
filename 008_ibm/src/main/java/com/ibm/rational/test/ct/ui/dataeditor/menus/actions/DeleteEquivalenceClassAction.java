package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoDeleteEquivalenceClassAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * This class creates the Delete Equivalence Class menu item of the popup menu
 * in the TDT (Data Table).
 */
public class DeleteEquivalenceClassAction extends Action
{
	/**
	 * The TDT View
	 */
	TDTView view;
	
	/**
	 * Constructor.
	 * @param view the TDT View
	 */
	public DeleteEquivalenceClassAction(TDTView view)
	{
		super(DataPlugin.getString("ACTION_DELETE_EQUIVALENCE_CLASS")); //$NON-NLS-1$
		this.view = view;
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/delete_edit_obj.gif")); //$NON-NLS-1$
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.DeleteEquivalenceClassAction");
	}
	
	/**
	 * This method executes the deletion of an Equivalence Class in the model.
	 */
	public void run()
	{
		if (MessageDialog.openQuestion(
				Display.getCurrent().getActiveShell(),
				DataPlugin.getString("TDT_EQ_DELETE_DIALOG_TITLE"), //$NON-NLS-1$
				DataPlugin.getString("TDT_EQ_DELETE_DIALOG_MSG"))) //$NON-NLS-1$
		{
			DataViewer viewer = view.getViewer();
			// Header columns come in pairs, and the first pair is not an equivalence class. For
			// example, selected header column 6 gives 6 / 2 - 1 = 2, the third equivalence class.
			int col = viewer.getHeader().getSelectedHeaderColumn() / 2;
			col--;
			Object model = viewer.getInput();
			if(model != null)
			{
				if(model instanceof NXTTestCaseBehavior)
				{
					NXTTestCaseBehavior tc = (NXTTestCaseBehavior)model;
					// This fetch assumes col is a valid index into the class list; the list's get
					// throws if it is not.
					NXTEquivalenceClass ec = (NXTEquivalenceClass)tc.getEquivalenceClasses().get(col);
					if(ec != null)
					{
						// The copy is taken before removal so that the undo action can rebuild the
						// deleted class with its name and position.
						LinkedList copy = Controller.copyEquivalenceClass(col);
						view.getUndoManager().addUndoAction(new UndoDeleteEquivalenceClassAction(view, ec.getName(), col, copy));
					}
				}
			}// done adding to undo manager
			// Removal runs even when the input is not a test case behavior or the class is null;
			// in those cases no undo entry is recorded.
			Controller.removeEquivalenceClassFromModel(col);
		}
	}
}
