/*
 * Adds or removes a breakpoint on the model data of the current row selection through the viewer's
 * row breakpoint manager, then redraws the info bar. Nothing happens when there is no manager or
 * no selected model data.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.managers.IBreakPointManager;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;

/**
 * Action to toggle a breakpoint on a row.
 */
public class ToggleRowBreakPointAction extends Action {

	private TDTView view;

	/**
	 * Constructor
	 * @param view The TDT View
	 */
	public ToggleRowBreakPointAction(TDTView view) {
		super(DataPlugin.getString("ACTION_TOGGLE_ROW_BREAKPOINT")); //$NON-NLS-1$
		this.view = view;
		this.setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.ToggleRowBreakPointAction"); //$NON-NLS-1$
		this.setImageDescriptor(CommonPluginImages.createImageDescriptor(NXTUiPlugin.getDefault(),	"icons/obj16/copy_edit_obj.gif")); //$NON-NLS-1$ 
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {

		ModelDataSelection mds = view.getViewer().getCurrentModelDataSelection();
		IBreakPointManager bpManager = view.getViewer().getRowBreakpointManager();

		// All three must be present; a selection without model data is skipped like a missing
		// selection.
		if (bpManager != null && mds != null && mds.getModelData() != null) {

			// Toggle: no breakpoint on this data means one is set, and an existing one is removed.
			if (bpManager.getBreakPoint(mds.getModelData()) == null) {
				bpManager.setBreakPoint(mds.getModelData());
			} else {
				bpManager.removeBreakPoint(mds.getModelData());
			}
			// Only the info bar is redrawn after the change, not the whole editor layout as the
			// column action does.
			view.getViewer().getInfoBar().drawInfoBar();
		}
	}
}
