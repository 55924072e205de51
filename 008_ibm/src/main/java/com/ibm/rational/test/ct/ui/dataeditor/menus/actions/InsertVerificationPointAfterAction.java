/*
 * Fixes the verification point action to insert after the selected action, gated by the view's
 * check on the current cell.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

public class InsertVerificationPointAfterAction extends InsertVerificationPointAction {
	
	public InsertVerificationPointAfterAction (TDTView view) {
		super(false, view);
	}	
	
	public void run()
	{
		if (view.actionIsAllowedOnCurrentCell(this))
			super.run();
	}
}
