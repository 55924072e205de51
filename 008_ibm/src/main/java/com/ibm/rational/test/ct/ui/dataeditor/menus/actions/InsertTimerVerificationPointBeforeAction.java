/*
 * Timer verification point action fixed to insert before the selected action.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

public class InsertTimerVerificationPointBeforeAction extends InsertTimerVerificationPointAction {
	
	public InsertTimerVerificationPointBeforeAction (TDTView view) {
		super(true, view);
	}	
}
