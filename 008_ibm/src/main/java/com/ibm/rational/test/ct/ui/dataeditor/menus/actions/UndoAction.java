package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;

/**
 * The action class for undoing the last action.
 */
public class UndoAction extends Action {

	private TDTView view;

	/**
	 * Constructor
	 * @param v The TDT View
	 */
	public UndoAction(TDTView v) {
		this.view = v;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		// The view's undo manager owns the history shared with redo and the rename actions.
		this.view.getUndoManager().undo();
	}
}
