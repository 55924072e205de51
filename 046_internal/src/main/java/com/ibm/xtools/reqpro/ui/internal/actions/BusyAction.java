package com.ibm.xtools.reqpro.ui.internal.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

/**
 * Action that performs its work in doRun() while a busy indicator is shown.
 */
public abstract class BusyAction
	extends Action
{
	protected BusyAction() {
		super();
	}

	protected BusyAction(String text, int style) {
		super(text, style);
	}

	abstract public void doRun();

	public void run() {
		// show the busy cursor
		BusyIndicator.showWhile(Display.getDefault(), new Runnable() {
			public void run() {
				doRun();
			}
		});
	}
}
