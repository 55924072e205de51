/*
 * Timer verification point action fixed to insert after the selected action.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

public class InsertTimerVerificationPointAfterAction extends InsertTimerVerificationPointAction {
	
	public InsertTimerVerificationPointAfterAction (TDTView view) {
		super(false, view);
	}
}
