package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;

/**
 * Collapses every top-level header column except the selected one.
 */
public class CollapseOthersHeaderCellAction extends Action {

	TDTView view;
	DataViewer viewer;
	
		public CollapseOthersHeaderCellAction(TDTView view) {
		super(DataPlugin.getString("ACTION_COLLAPSE_HEADER_OTHERS")); //$NON-NLS-1$
		this.view = view;
		// The viewer is held from construction, so this action uses the viewer the view had then.
		viewer = view.getViewer();
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/col_other_eq_obj.gif"));   //$NON-NLS-1$
		setActionDefinitionId(CollapseOthersHeaderCellAction.class.getName());
	}
		
	public void run() {
		int index = viewer.getHeader().getSelectedHeaderColumn();
	
		if (index > 1) {
			HeaderColumn column = viewer.getHeader().getEQHeaderColumnFromIndex(index);
			collapseOthers(column);
		}
	}
	
	// collapses all headerColumn's of level 1, except for the column that is passed to it
	// as an argument
	private void collapseOthers(HeaderColumn column) {
		List HeaderColumnList = getCollapsableHeaderColumnList();
		Iterator iterator = HeaderColumnList.iterator();
		while (iterator.hasNext()) {
			HeaderColumn newColumn = (HeaderColumn) iterator.next();
			// Only level 1 columns are collapsed; the selected column is matched by identity.
			if (newColumn.getLevel() == 1) {
				if (newColumn != column) {
					collapseHeaderColumn(newColumn);
				}
			}
		}
	}
	
	private void collapseHeaderColumn(HeaderColumn column) {
		// Disposed or disabled viewers, columns that cannot collapse and columns already collapsed
		// are skipped, so running this twice does no harm.
		if (viewer != null && !viewer.isDisposed() && !viewer.isDisabled() && column.isCollapsable() && !column.isCollapsed()) {
			column.setCollapsed(true);
			// The width is stored before minimizing so expanding can restore it.
			column.setPreviousWidth(column.getBounds().width);
			viewer.getHeader().minimizeHeaderCellSize(column);
		}
	}
	
	private List getCollapsableHeaderColumnList() {
		List list = new ArrayList();
		HeaderColumn root = viewer.getHeader().getHeaderColRoot();		
		_getCollapsableHeaderColumnList(list, root);
		return list;
	}	
	
	/**
	 * Adds the direct children of the given column to the list, or the column
	 * itself if it has no children.
	 * List		list	List to add the columns to
	 * HeaderColumn	column	Column to look at
	 */
	private void _getCollapsableHeaderColumnList(List list, HeaderColumn column) {
		// This walks one level only: deeper descendants are never added. A null column or null
		// child list adds nothing.
		if (column != null && column.getChildren() != null) {
			Iterator iterator = column.getChildren().iterator();
			
			// A root with no children is itself the only candidate.
			if (column.getChildren().isEmpty()) {
				list.add(column);
			}
			else {
				while (iterator.hasNext()) {
					HeaderColumn newColumn = (HeaderColumn) iterator.next();
					list.add(newColumn);
				}
			}
		}
	}
}
