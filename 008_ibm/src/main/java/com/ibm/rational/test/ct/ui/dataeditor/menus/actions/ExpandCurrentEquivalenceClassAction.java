package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;

/**
 * This class creates the Expand Current Equivalence Class action, which expands
 * the equivalence class of the selected header column.
 */
public class ExpandCurrentEquivalenceClassAction extends Action 
{
	/**
	 * The TDT View
	 */
	TDTView view;
	
	/**
	 * Constructor.
	 * @param view the TDT View
	 */
	public ExpandCurrentEquivalenceClassAction(TDTView view)
	{
		super(DataPlugin.getString("ACTION_EXPAND_HEADER_CURRENT")); //$NON-NLS-1$
		this.view = view;
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/eq_max_cur_obj.gif")); //$NON-NLS-1$
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.ExpandCurrentEquivalenceClassAction");
	}
	
	/**
	 * This method will expand the currently collapsed equivalence class (single or multi).
	 */
	public void run()
	{
		DataViewer viewer = view.getViewer();
		//get the selected column
		int selectedHeaderColumn = viewer.getHeader().getSelectedHeaderColumn();
		//if we do not have the pre_columns selected
		if(selectedHeaderColumn > 1)
		{
			HeaderColumn ecColumn = viewer.getHeader().getEQHeaderColumnFromIndex(selectedHeaderColumn);
			// and that it is collapsable, and collapsed
			if (viewer != null && !viewer.isDisposed() && !viewer.isDisabled() &&
				ecColumn.isCollapsable() && ecColumn.isCollapsed())
			{
				// expand ec column
				ecColumn.setCollapsed(false);
				// The column is restored to the width it had before it collapsed.
				viewer.getHeader().setHeaderCellWidth(ecColumn, ecColumn.getPreviousWidth());
			}
		}
	}
}
