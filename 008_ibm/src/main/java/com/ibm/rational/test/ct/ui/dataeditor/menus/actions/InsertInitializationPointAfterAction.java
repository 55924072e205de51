/*
 * Fixes the initialization point action to insert after the selected action, and runs it only
 * where the view allows it on the current cell.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

public class InsertInitializationPointAfterAction extends InsertInitializationPointAction {
	
	public InsertInitializationPointAfterAction (TDTView view) {    	    		
    	super(false, view);
	} 
	
	public void run()
	{
		if (view.actionIsAllowedOnCurrentCell(this))
			super.run();
	}	
}
