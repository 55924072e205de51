package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoEquivalenceClassModification;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Cuts an entire equivalence class column after confirmation. The dialog comes before any
 * selection check, so it appears even if the header selection gives an invalid column.
 */
public class CutEquivalenceClassAction extends Action
{
	TDTView view;
	
	public CutEquivalenceClassAction(TDTView fView)
	{
		super(DataPlugin.getString("ACTION_CUT_EQUIVALENCE_CLASS")); //$NON-NLS-1$
		view = fView;
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(),
				    "icons/obj16/cut_edit_obj.gif")); //$NON-NLS-1$
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CutEquivalenceClassAction"); //$NON-NLS-1$
	}
	
	public void run()
	{
		boolean confirm = MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
				                DataPlugin.getString("TDT_EQ_CUT_DIALOG_TITLE"), DataPlugin.getString("TDT_EQ_CUT_DIALOG_MSG")); //$NON-NLS-1$ 
		if (confirm)
		{
			// get the equivalence class column index from the Viewer
			DataViewer fViewer = view.getViewer();
			// Header index to equivalence class index: header/2 - 1. For example, header 2 maps to
			// class 0.
			int column = (fViewer.getHeader().getSelectedHeaderColumn()/2 ) - 1; // skip the first column
			String currentEquivalenceClass = null;
			// create undo data list
			LinkedList list = Controller.copyEquivalenceClass(column);
			// add undo action to the view undo manager
			view.getUndoManager().addUndoAction( new UndoEquivalenceClassModification(view, column, list));
			// get the body objects for this EqivalenceClass = "entireEC"
			LinkedList entireEC = Controller.copyEquivalenceClass(column);
			// write the equivalence class body objects in memory for later pasting
			view.setClipboardEquivalenceClassDataBodies(entireEC);
			// clear the equivalence class from the model
			Controller.clearEquivalenceClassFromModel(column);
			// The copy, undo and clear steps run in this order so that both the undo list and the
			// clipboard capture the class before Controller.clearEquivalenceClassFromModel empties
			// it.
			if (entireEC != null)
			{
				// set confirmation message in status bar
				Object input;
				NXTEquivalenceClass equivalenceClass;

				input = fViewer.getInput();
				// The name is read after clearing. The status line appears only if the list entry
				// at that index still exists and is non-null.
				if (input != null && input instanceof NXTTestCaseBehavior)
				{
					equivalenceClass = (NXTEquivalenceClass) ((NXTTestCaseBehavior)input).getEquivalenceClasses().get(column);
					if (equivalenceClass != null)
					{
						currentEquivalenceClass = equivalenceClass.getName();
						view.setStatusBarText(2, DataPlugin.getString("ACTION_CUT_EQUIVALENCE_CLASS_CONFIRM_MSG",currentEquivalenceClass)); //$NON-NLS-1$
					}
				}	
			}
		}			
	}
	
}
