/*
 * Action that opens the TDT view's context menu at the selected cell, as a right-click would. It
 * turns the cell bounds into display coordinates, moves the mouse cursor there and opens the
 * view's menu at the same point.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Simulate the user right-clicking on the currently selected cell.
 *
 */
public class OpenContextualMenuAction extends Action 
{
	private TDTView view;
	
	public OpenContextualMenuAction(TDTView view1)
	{
		super(DataPlugin.getString("ACTION_OPEN_CONTEXTUAL_MENU")); //$NON-NLS-1$
		view = view1;
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.OpenContextualMenuAction"); //$NON-NLS-1$
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run()
	{
		Rectangle bounds = view.getViewer().getCurrentlySelectedCellBounds();
		// Without a selected cell there are no bounds and the action does nothing.
		if (bounds != null){
			try {
				Point point = view.getViewer().getControl().toDisplay(bounds.x, bounds.y);
				// Shifting down by the cell height moves the point from the top-left to the
				// bottom-left corner of the cell, so the menu appears just below it.
				point.y += bounds.height;
				view.getViewer().getControl().getDisplay().setCursorLocation(point);
				view.openContextualMenu();
				// The location is set after openContextualMenu, so the menu is placed at the cell
				// rather than wherever it first opened.
				view.getViewer().getTableTree().getTable().getMenu().setLocation(point);
			}
			catch (Throwable t){
			}
		}
	}	
}
