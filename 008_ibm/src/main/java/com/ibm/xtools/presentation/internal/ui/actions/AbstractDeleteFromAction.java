package com.ibm.xtools.presentation.internal.ui.actions;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Deletes the selected parts: each selected edit part is asked for its
 * delete command (whether that removes the view only or the element as
 * well is up to its edit policies). Subclasses give the text and id.
 */
public abstract class AbstractDeleteFromAction
	extends PresentationAction {

	/**
	 * Creates the action for a part.
	 * 
	 * @param part the workbench part
	 */
	public AbstractDeleteFromAction(IWorkbenchPart part) {
		super(part);
	}

	/**
	 * Creates the action for a page.
	 * 
	 * @param workbenchPage the workbench page
	 */
	public AbstractDeleteFromAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	/**
	 * @return a delete request
	 */
	protected Request createTargetRequest() {
		return new GroupRequest(RequestConstants.REQ_DELETE);
	}

	/**
	 * The request names the selected parts.
	 */
	protected void updateTargetRequest() {
		((GroupRequest) getTargetRequestUnchanged())
			.setEditParts(getSelectedObjects());
	}

	/**
	 * Enabled as the selection changes.
	 */
	protected boolean isSelectionListener() {
		return true;
	}
}
