/*
 * A presentation action that sends a request of type "show_as_alternate_view" to its targets. The
 * caller supplies its id, label and tooltip, and the action tracks selection changes.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;

import org.eclipse.gef.Request;
import org.eclipse.ui.IWorkbenchPage;

public class ShowAsAction
		extends PresentationAction {

	public ShowAsAction(IWorkbenchPage workbenchPage, String actionId,
			String actionLabel, String actionTooltip) {
		super(workbenchPage);

		setId(actionId);
		setText(actionLabel);
		setToolTipText(actionTooltip);
	}

	/**
	 * The edit parts that receive this request match it by this type string.
	 */
	protected Request createTargetRequest() {
		return new Request("show_as_alternate_view");
	}

	protected boolean isSelectionListener() {
		return true;
	}

}
