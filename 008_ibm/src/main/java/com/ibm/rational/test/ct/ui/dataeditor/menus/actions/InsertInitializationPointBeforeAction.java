/*
 * Fixes the initialization point action to insert before the selected action, and runs it only
 * where the view allows it on the current cell.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

public class InsertInitializationPointBeforeAction extends InsertInitializationPointAction {
	
	public InsertInitializationPointBeforeAction (TDTView view) {  	    		
    	super(true, view);
	}  
		
	public void run()
	{
		if (view.actionIsAllowedOnCurrentCell(this))
			super.run();
	}
}
