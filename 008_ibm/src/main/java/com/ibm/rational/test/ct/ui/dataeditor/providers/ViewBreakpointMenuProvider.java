/*
 * Builds the breakpoint context menu for the data table from the view of the active workbench
 * window, found through Controller; the element argument is never read.
 */
package com.ibm.rational.test.ct.ui.dataeditor.providers;

import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.CellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IBreakpointMenuProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.List;

public class ViewBreakpointMenuProvider implements
		IBreakpointMenuProvider {
	
	public ICellMenu getMenu(Object element) {
		
		List actions = null;

		ICellMenu menu = null;
		TDTView view = Controller.getView(DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());
		DataViewer viewer = view.getViewer(); 
		
		
		// A new CellMenu is made on every call and returned even when no action is added, so
		// callers get an empty menu rather than null.
		menu = new CellMenu();
		actions = menu.getActions();
		
		if (viewer.getRowBreakpointManager() != null) {
			
			viewer.getCurrentModelDataSelection();
			
			// The toggle action is offered only when the viewer has a row breakpoint manager, and
			// it goes into the list that the menu's getActions returned.
			actions.add(view.getToggleRowBreakPointAction());
			}
		return menu;
	}
}
