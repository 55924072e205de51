package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoRenameEquivalenceClassAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;

/**
 * The action class for renaming an equivalence class.
*/
public class RenameEquivalenceClassAction extends Action {
	
	TDTView view;
	
	/**
	 * Constructor.
	 * @param view The TDT View
	 */
	public RenameEquivalenceClassAction(TDTView view) {
		super(DataPlugin.getString("ACTION_RENAME_EQUIVALENCE_CLASS"));//$NON-NLS-1$
		this.view = view;
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.RenameEquivalenceClassAction"); //$NON-NLS-1$
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(),"icons/obj16/rename_eq_obj.gif")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		// Compute the selected equivalence class column index...
		int index = view.getViewer().getHeader().getSelectedHeaderColumn() / 2 - 1;
		
		//Rename the equivalence class in model
		String renameResult = Controller.renameEquivalenceClassInModel(index);
		
		// A null result means no rename took place, so no undo entry is recorded.
		if (renameResult != null) {
			// Add the action to the undo/redo manager
			view.getUndoManager().addUndoAction(new UndoRenameEquivalenceClassAction(view,renameResult,index));
		}
	}
}
