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
 * This class creates the Expand All action, which expands every collapsed
 * equivalence class of the data table header.
 */
public class ExpandAllEquivalenceClassAction extends Action
{
	/**
	 * The TDT View
	 */
	TDTView view;
	
	/**
	 * The Data Viewer
	 */
	DataViewer viewer;
	
	/**
	 * Constructor.
	 * @param view the TDT View
	 */
	public ExpandAllEquivalenceClassAction(TDTView view)
	{
		super(DataPlugin.getString("ACTION_EXPAND_HEADER_ALL")); //$NON-NLS-1$
		this.view = view;
		viewer = view.getViewer();
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/eq_max_obj.gif")); //$NON-NLS-1$
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.ExpandAllEquivalenceClassAction");
	}
	
	/**
	 * This method will expand all collapsed equivalence classes.
	 */
	public void run()
	{
		//get the selected column
		int selectedHeaderColumn = viewer.getHeader().getSelectedHeaderColumn();
		//if we do not have the pre_columns selected
		if (selectedHeaderColumn > 1)
		{
			// The returned column is not used; expandAll works from the header root regardless of
			// which column is selected.
			viewer.getHeader().getEQHeaderColumnFromIndex(selectedHeaderColumn);
			expandAll();
			// The header is redrawn once, after all the columns have been expanded, rather than
			// after each one.
			viewer.getHeader().drawHeader();
		}
	}
	
	/**
	 * Get all the child header columns and expand them.
	 */
	private void expandAll() 
	{
		List children =  getCollapsableHeaderColumnList();
		Iterator iter = children.iterator();
		while (iter.hasNext())
		{
			HeaderColumn child = (HeaderColumn) iter.next();
			// Only level-1 columns, the direct equivalence-class columns, are expanded; deeper
			// levels keep their state.
			if (child.getLevel() == 1)
			{
				expandHeaderColumn(child);
			}
		}
	}
	
	/**
	 * Expand a collapsible header column.
	 */
	private void expandHeaderColumn(HeaderColumn headerColumn)
	{
		// and that it is collapsable, and collapsed
		if (viewer != null && !viewer.isDisposed() && !viewer.isDisabled() &&
				headerColumn.isCollapsable() && headerColumn.isCollapsed())
		{
			// expand column
			headerColumn.setCollapsed(false);
			// The width the column had before it collapsed is restored, so it reappears at its
			// earlier size.
			viewer.getHeader().setHeaderCellWidth(headerColumn, headerColumn.getPreviousWidth());
		}
	}
	
	/**
	 * Create a list containing all children header columns of the header root column.
	 */
	private List getCollapsableHeaderColumnList()
	{
		List headerColumnList = new ArrayList();
		_getCollapsableHeaderColumnList(headerColumnList, viewer.getHeader().getHeaderColRoot());
		return headerColumnList;
	}
	
	/**
	 * Adds the direct children of a header column to the list, or the column
	 * itself if it has no children.
	 */
	private void _getCollapsableHeaderColumnList(List list, HeaderColumn headerColumn)
	{
		// A null column, or one whose child list is null, adds nothing and leaves the list empty.
		if (headerColumn == null || headerColumn.getChildren() == null)
			return;
		// iterate children
		Iterator iter = headerColumn.getChildren().iterator();
		// A root with no children is added itself, so the caller still sees one column. This goes
		// only one level deep; grandchildren are never collected.
		if (headerColumn.getChildren().isEmpty())
			list.add(headerColumn);
		else
		{
			while (iter.hasNext())
				list.add((HeaderColumn) iter.next());
		}
	}
}
