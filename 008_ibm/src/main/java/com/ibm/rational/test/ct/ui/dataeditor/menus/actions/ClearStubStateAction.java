/*
 * Menu action that, after confirmation, clears the stub state under the selected header column. It
 * records a copy of the state as an undo entry first and then reports the index in the status bar.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoStubStateModification;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class ClearStubStateAction extends Action {

	TDTView view;
	
	public ClearStubStateAction(TDTView view) {
		super(DataPlugin.getString("ACTION_CLEAR_STUB_STATE")); //$NON-NLS-1$
		this.view = view;
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/clear_obj.gif")); //$NON-NLS-1$
		setActionDefinitionId(ClearStubStateAction.class.getName());

	}

	public void run() {
		if (!MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
										DataPlugin.getString("SDT_SS_CLEAR_DIALOG_TITLE"), //$NON-NLS-1$
										DataPlugin.getString("SDT_SS_CLEAR_DIALOG_MSG"))) { //$NON-NLS-1$
			return;
		}
		
		// Two header columns map to each stub state after the first pair, so column 4 gives 4 / 2
		// - 1 = 1, and column 5 gives the same.
		int index = view.getViewer().getHeader().getSelectedHeaderColumn() / 2 - 1;
		// The copy is taken before clearStubStateFromModel so the undo entry holds the data as it
		// was.
		LinkedList data = Controller.copyStubState(index);
		view.getUndoManager().addUndoAction(new UndoStubStateModification(view,index,data));
		Controller.clearStubStateFromModel(index);
		// The message shows the numeric index, not a name.
		view.setStatusBarText(2,DataPlugin.getString("ACTION_CLEAR_STUB_STATE_CONFIRM_MSG",	//$NON-NLS-1$
																							String.valueOf(index)));
	}
}
