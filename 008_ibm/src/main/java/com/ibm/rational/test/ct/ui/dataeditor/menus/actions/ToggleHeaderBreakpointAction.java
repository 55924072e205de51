/*
 * Adds or removes a breakpoint on the selected header column through the viewer's column
 * breakpoint manager, then lays the editor out again. Only level-1 columns whose first column
 * number is above 1 are toggled. Any other selection leaves the breakpoints as they were.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.managers.IColumnBreakPointManager;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;

/**
 * Action to toggle a breakpoint on a column.
 */
public class ToggleHeaderBreakpointAction extends Action {

	/**
	 * The icon is built from these two parts as "icons/obj16/breakpoint_obj.gif" and is loaded
	 * from InfrastructureUiPlugin's bundle, not DataPlugin's.
	 */
	final static String iconPath = "icons/obj16"; //$NON-NLS-1$
	final static String infIconFile = "breakpoint_obj.gif"; //$NON-NLS-1$			

	TDTView view;

	/**
	 * Constructor
	 * @param view The TDT View
	 */
	public ToggleHeaderBreakpointAction(TDTView view) {		
		super(DataPlugin.getString("ACTION_TOGGLE_HEADER_BREAKPOINT"));		 //$NON-NLS-1$	
		this.view = view;     
		this.setImageDescriptor(CommonPluginImages.createImageDescriptor(InfrastructureUiPlugin.getDefault(), iconPath + "/" + infIconFile));		//$NON-NLS-1$
		this.setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.ToggleHeaderBreakpoitAction"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		DataViewer viewer = view.getViewer();	
		int columnIndex = view.getViewer().getHeader().getSelectedHeaderColumn();
		// Same index rule as the other header actions: selections at 0 or 1 do nothing.
		if (columnIndex > 1) {
			HeaderColumn headerColumn = viewer.getHeader().getEQHeaderColumnFromIndex(columnIndex);
			if (viewer == null || viewer.isDisposed() || viewer.isDisabled()) {
				return;
			}

			IColumnBreakPointManager bpMgr = (IColumnBreakPointManager) viewer.getColBreakpointManager();
			// Without a column manager, or for a column below level 1 or starting at column 1 or
			// earlier, nothing changes.
			if (	bpMgr != null && 
					headerColumn.getLevel() == 1 && 
					headerColumn.getFirstColNum() > 1) {

				// Toggle: an existing breakpoint is removed, and a missing one is set.
				if (bpMgr.getBreakPoint(headerColumn) != null) {
					bpMgr.removeBreakPoint(headerColumn);
				} else {
					bpMgr.setBreakPoint(headerColumn);
				}
				// The layout is updated after each toggle so the column shows the change.
				viewer.updateEditorLayout();
			}
		}
	}
}
