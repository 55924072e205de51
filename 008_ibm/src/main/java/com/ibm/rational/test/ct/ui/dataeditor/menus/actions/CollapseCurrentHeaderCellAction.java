/*
 * Menu action that collapses the selected equivalence class header column to its minimum size,
 * storing its current width first.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;

public class CollapseCurrentHeaderCellAction extends Action {

	TDTView view;
		
	public CollapseCurrentHeaderCellAction(TDTView view) {
		super(DataPlugin.getString("ACTION_COLLAPSE_HEADER_CURRENT")); //$NON-NLS-1$
		this.view = view;
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/col_eq_obj.gif"));   //$NON-NLS-1$
		setActionDefinitionId(CollapseCurrentHeaderCellAction.class.getName());
	}
		
	public void run() {
		DataViewer viewer = view.getViewer();		
		int column = viewer.getHeader().getSelectedHeaderColumn();
		// Columns 0 and 1 are skipped, and only indexes above 1 are looked up as equivalence class
		// header columns.
		if (column > 1) {
			HeaderColumn newColumn = viewer.getHeader().getEQHeaderColumnFromIndex(column);
			// Nothing changes unless the viewer is live and enabled and the column is collapsable
			// and not already collapsed, so running the action twice does no more than running it
			// once.
			if (viewer != null && !viewer.isDisposed() && !viewer.isDisabled() && newColumn.isCollapsable() && !newColumn.isCollapsed()) {
				newColumn.setCollapsed(true);
				// The width is stored before minimizeHeaderCellSize shrinks the bounds, so the
				// saved value is the width before collapsing.
				newColumn.setPreviousWidth(newColumn.getBounds().width);
				viewer.getHeader().minimizeHeaderCellSize(newColumn);
			}
		}
	}
}
