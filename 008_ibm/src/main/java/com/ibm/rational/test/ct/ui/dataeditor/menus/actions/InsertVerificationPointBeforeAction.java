/*
 * Fixes the verification point action to insert before the selected action, gated by the view's
 * check on the current cell.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

public class InsertVerificationPointBeforeAction extends InsertVerificationPointAction {
	
	public InsertVerificationPointBeforeAction (TDTView view) {
		super(true, view);
	}
	
	public void run()
	{
		if (view.actionIsAllowedOnCurrentCell(this))
			super.run();
	}
}
