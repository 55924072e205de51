package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

/**
 * Message to remove viewer elements from their parents in the viewer.
 * 
 */
public class RemoveViewerMessage
		extends AsynchronousViewerMessage {

	/**
	 * Constructor for a single viewer element.
	 */
	public RemoveViewerMessage(IViewerElement viewerElement,
			IAbstractTreeViewer viewer) {
		// Wraps the single element so both constructors share the array path.
		this(new IViewerElement[] {viewerElement}, viewer);
	}

	/**
	 * Constructor for a an array of elements.
	 */
	public RemoveViewerMessage(IViewerElement[] viewerElements,
			IAbstractTreeViewer viewer) {
		super(viewerElements, viewer);
	}

	/**
	 * Perform the remove operation for the viewer elements.
	 */
	protected void doRun() {
		// All elements are removed, not just the valid ones, and in a single call; the viewer must
		// be an IAbstractTreeViewer or the cast fails.
		IViewerElement[] elements = getViewerElements();
		((IAbstractTreeViewer) getViewer()).remove(elements);
	}
}
