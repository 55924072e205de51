package com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;

/**
 * Associates an action with the cursor kind shown for it.
 */
public class CellAction {

	Action action; 
	int cursorKind;
	
	
	/**
	 * Creates a cell action using the hand cursor.
	 */
	public CellAction(Action menuAction){
		this.action = menuAction;
		this.cursorKind = SWT.CURSOR_HAND;
	}
	
	
	/**
	 * cursorKind is expected to be an SWT cursor constant such as SWT.CURSOR_HAND.
	 */
	public CellAction(Action menuAction, int cursorKind){
		this.action = menuAction;
		this.cursorKind = cursorKind;
	}

	
	public Action getAction(){
		return this.action;
	}
	
	public void setAction(Action menuAction){
		this.action = menuAction;
	}

	public int getCursorKind() {
		return this.cursorKind;
	}

	/**
	 * @param cursorKind
	 */
	public void setCursorKind(int cursorKind) {
		this.cursorKind = cursorKind;
	}
}
