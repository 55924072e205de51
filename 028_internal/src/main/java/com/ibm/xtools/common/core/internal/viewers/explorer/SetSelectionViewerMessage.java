package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Message to update the selection of viewer elements
 * 
 */
public class SetSelectionViewerMessage
		extends AsynchronousViewerMessage {

	/**
	 * Denotes whether or not this selection should be revealed.
	 */
	private boolean revealSelection;

	/**
	 * Constructor for this message.
	 */
	public SetSelectionViewerMessage(IStructuredViewer viewer,
			IViewerElement[] viewerElements) {
		// By default the new selection is not scrolled into view.
		this(viewer, viewerElements, false);
	}

	/**
	 * Constructor for this message specifying whether or not the selection should be shown.
	 */
	public SetSelectionViewerMessage(IStructuredViewer viewer,
			IViewerElement[] viewerElements, boolean revealSelection) {
		super(viewerElements, viewer);
		setRevealSelection(revealSelection);
	}

	/**
	 * Perform the selection operation on the viewer.
	 */
	protected void doRun() {
		IViewerElement[] elements = getValidViewerElements();
		// When no element is still valid the selection is left alone rather than cleared.
		if(elements.length > 0) {
			getViewer().setSelection(new StructuredSelection(elements),
				isRevealSelection());
		}
	}

	/**
	 * Denotes whether or not this selection should be revealed.
	 */
	private boolean isRevealSelection() {
		return revealSelection;
	}

	private void setRevealSelection(boolean revealSelection) {
		this.revealSelection = revealSelection;
	}

}
