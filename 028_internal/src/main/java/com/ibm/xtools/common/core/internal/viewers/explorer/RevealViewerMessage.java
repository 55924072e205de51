package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

/**
 * Message to indicate that an element of the viewer is to be revealed.
 * 
 */
public class RevealViewerMessage
		extends AsynchronousViewerMessage {

	/**
	 * Constructor for reveal a viewer element with a viewer.
	 */
	public RevealViewerMessage(IViewerElement viewerElement,
			IStructuredViewer viewer) {
		this(new IViewerElement[] {viewerElement}, viewer);
	}

	/**
	 * Constructor for reveal an array of viewer elements with a viewer.
	 */
	public RevealViewerMessage(IViewerElement[] viewerElements,
			IStructuredViewer viewer) {
		super(viewerElements, viewer);
	}

	/**
	 * Reveal the elements that are to be shown.
	 */
	protected void doRun() {
		// Only the elements still valid at run time are revealed, each in turn.
		IViewerElement[] elements = getValidViewerElements();
		for(int i = 0; i < elements.length; i++) {
			getViewer().reveal(elements[i]);
		}
	}
}
