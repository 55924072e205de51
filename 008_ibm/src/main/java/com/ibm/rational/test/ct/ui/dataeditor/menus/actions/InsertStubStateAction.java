/*
 * Action that adds a stub state to the model next to the selected header column and records an
 * undo step for it. The header column index is halved to give the state index passed to
 * Controller.addStubStateInModel. An undo action holding that same index is pushed onto the view's
 * undo manager only when the model returns the new state.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoInsertStubStateAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;

public class InsertStubStateAction extends Action 
{
	TDTView view;

	public InsertStubStateAction(TDTView view1)
	{
		super(DataPlugin.getString("ACTION_INSERT_STUB_STATE")); //$NON-NLS-1$
		view = view1;
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.InsertStubStateAction"); //$NON-NLS-1$
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/eq_obj.gif")); //$NON-NLS-1$
    }

	public void run() 
	{
		int curColumn = view.getViewer().getHeader().getSelectedHeaderColumn();
		// Columns 0 and 1 both map to state 0, and higher columns map by integer halving: column 5
		// gives 2, column 3 gives 1.
		int state_index =  (curColumn >= 2) ? curColumn/2 : 0;			
		//add new stub state in model.
		Object state = Controller.addStubStateInModel(state_index);
		// A null state means nothing was added, so no undo step is recorded.
		if (state != null) {
			UndoInsertStubStateAction action = new UndoInsertStubStateAction(view, state_index);
			view.getUndoManager().addUndoAction(action);
		}
	}	
}
