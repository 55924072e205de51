/*
 * Runs the subclass's doRun, then notifies the listener if one was given; run is final, so
 * subclasses cannot skip notification.
 */
package com.ibm.r2a.internal.util.ui.actions;

import org.eclipse.jface.action.Action;

/**
 * A more controlled Action.
 */
public
abstract class AbstractCallbackAction extends Action{
	public
	AbstractCallbackAction(IActionListener listener){
		this.listener = listener;
	}

	public final void run(){
		doRun();
		if(listener != null)
			listener.actionPerformed(this);
	}

	protected abstract void
	doRun();

	private IActionListener listener;

}
