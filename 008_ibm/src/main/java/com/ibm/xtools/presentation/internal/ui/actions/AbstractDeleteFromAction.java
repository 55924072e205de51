package com.ibm.xtools.presentation.internal.ui.actions;

import org.eclipse.gef.Request;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

import com.ibm.xtools.presentation.internal.requests.SemanticWrapperRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.DestroyElementRequest;

/**
 * Deletes the elements of the selected parts from where they are kept (a
 * source, a deployment descriptor): each selected edit part's semantic edit
 * policy completes the destroy request with its element, and the semantic
 * service's provider of that element gives the command. Subclasses give the
 * text and id.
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
	 * @return a request to destroy the element of each part it is sent to
	 */
	protected Request createTargetRequest() {
		// The destroy request starts without an element; each edit part the wrapper reaches fills
		// in its own, so one request serves the whole selection.
		return new SemanticWrapperRequest(new DestroyElementRequest(null));
	}

	/**
	 * Enabled as the selection changes.
	 */
	protected boolean isSelectionListener() {
		// Enablement is recomputed as the selection changes, since what can be deleted depends on
		// the selected parts.
		return true;
	}
}
