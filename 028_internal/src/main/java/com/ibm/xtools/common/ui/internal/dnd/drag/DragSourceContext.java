package com.ibm.xtools.common.ui.internal.dnd.drag;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The part a drag starts from, and its selection.
 */
public class DragSourceContext {

	/** The part. */
	private final IWorkbenchPart activePart;

	/**
	 * Creates the context.
	 *
	 * @param activePart the part
	 */
	public DragSourceContext(IWorkbenchPart activePart) {
		this.activePart = activePart;
	}

	/**
	 * @return the part
	 */
	public IWorkbenchPart getActivePart() {
		return activePart;
	}

	/**
	 * @return the part's selection (the elements dragged)
	 */
	public ISelection getSelection() {
		ISelectionProvider provider = activePart.getSite().getSelectionProvider();
		return provider == null ? StructuredSelection.EMPTY : provider.getSelection();
	}
}
