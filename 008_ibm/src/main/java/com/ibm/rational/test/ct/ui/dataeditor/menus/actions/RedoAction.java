package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;

/**
 * The action class for redoing the last undone action.
*/
public class RedoAction extends Action {

	private TDTView view;
	
	/**
	 * Constructor
	 * @param v The TDT View
	 */
	public RedoAction(TDTView v) {
		this.view = v;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		// There is no label or icon here, so the menu or toolbar that uses it must supply them.
		this.view.getUndoManager().redo();
	}
}
