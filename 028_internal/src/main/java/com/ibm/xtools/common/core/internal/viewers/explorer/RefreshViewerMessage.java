package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

/**
 * Message to refresh the label and relationships for a viewer element
 * 
 */
public class RefreshViewerMessage
		extends AsynchronousViewerMessage {

	public RefreshViewerMessage(IStructuredViewer viewer) {
		// With no element given, the refresh starts at the viewer's initial input, so the whole
		// tree is refreshed.
		this(viewer.getInitialInput(), viewer);
	}

	/**
	 * Constructor given a single viewer element and viewer to update.
	 */
	public RefreshViewerMessage(IViewerElement viewerElement,
			IStructuredViewer viewer) {
		this(new IViewerElement[] {viewerElement}, viewer);
	}

	/**
	 * Constructor given an array of viewer elements and viewer to update.
	 */
	public RefreshViewerMessage(IViewerElement[] viewerElements,
			IStructuredViewer viewer) {
		super(viewerElements, viewer);
	}

	/**
	 * Perform an asynchronous refresh of the viewer elements.
	 */
	protected void doRun() {
		// Only the elements that are still valid when the message runs are refreshed, one at a
		// time.
		IViewerElement[] elements = getValidViewerElements();
		for(int i = 0; i < elements.length; i++) {
			getViewer().refresh(elements[i]);
		}
	}
}
