package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoStubStateModification;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Cuts an entire stub state column after confirmation, storing undo data and clipboard data before
 * clearing it from the model.
 */
public class CutStubStateAction extends Action
{

	TDTView view;
	
	public CutStubStateAction(TDTView fView)
	{
		super(DataPlugin.getString("ACTION_CUT_STUB_STATE")); //$NON-NLS-1$
		view = fView;
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(),
				  "icons/obj16/cut_edit_obj.gif")); //$NON-NLS-1$
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CutStubStateAction"); //$NON-NLS-1$
	}
	
	public void run()
	{
		boolean confirm = MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
                DataPlugin.getString("SDT_SS_CUT_DIALOG_TITLE"), DataPlugin.getString("SDT_SS_CUT_DIALOG_MSG")); //$NON-NLS-1$ 
		// Undo data is captured before the clear. Declining the dialog changes nothing.
		if (confirm)
		{
			// get the stub state column index from the Viewer
			DataViewer fViewer = view.getViewer();
			// Header index to stub state index: header/2 - 1, so header 4 gives stub state 1.
			int column = (fViewer.getHeader().getSelectedHeaderColumn()/2 ) - 1; // skip the first column
			String currentStubState = null;
			// create undo data list
			LinkedList list = Controller.copyStubState(column);
			// add undo action to the view undo manager
			view.getUndoManager().addUndoAction( new UndoStubStateModification(view, column, list));
			// get the body objects for this StubState = "entireSS"
			LinkedList entireSS = Controller.copyStubState(column);
			// write the stub state body objects in memory for later pasting
			view.setClipboardStubStateDataBodies(entireSS);
			// clear the stub state from the model
			Controller.clearStubStateFromModel(column);
			// set confirmation message in status bar
			if (entireSS!=null)
				view.setStatusBarText(2, DataPlugin.getString("ACTION_CUT_STUB_STATE_CONFIRM_MSG", String.valueOf(column))); //$NON-NLS-1$
		}
	}
	
}
