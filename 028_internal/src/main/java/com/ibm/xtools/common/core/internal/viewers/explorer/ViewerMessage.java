package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;

/**
 * Base class for synchronous viewer messages.
 */
public abstract class ViewerMessage implements ISynchronousViewerMessage {
	public static final IViewerElement[] EMPTY_ELEMENT_ARRAY = new IViewerElement[0];

	private IViewerElement[] viewerElements;

	private IStructuredViewer viewer;

	/**
	 * Construct a ViewerMessage
	 * 
	 * @param viewerElements
	 *            The IViewerElements associated with the message
	 * @param viewer
	 *            The viewer associated with the viewer element
	 */
	public ViewerMessage(IViewerElement[] viewerElements,
			IStructuredViewer viewer) {
		// Neither the elements nor the viewer may be null when the message is built; dispose later
		// sets both to null, so the getters may return null after disposal.
		Assert.isNotNull(viewerElements);
		Assert.isNotNull(viewer);
		setViewerElements(viewerElements);
		setViewer(viewer);
	}

	/**
	 * Return the viewer elements associated with this message
	 * 
	 * @return the viewer elements associated with this message.
	 */
	public IViewerElement[] getViewerElements() {
		return viewerElements;
	}

	/**
	 * Set the viewer elements
	 * 
	 * @param viewerElements
	 *            the viewer elements
	 */
	private void setViewerElements(IViewerElement[] viewerElements) {
		this.viewerElements = viewerElements;
	}

	/**
	 * Gets the viewer associated with this message
	 * 
	 * @return The viewer associated with this message
	 */
	public IStructuredViewer getViewer() {
		return viewer;
	}

	/**
	 * Gets the id to use. Indicates uniqueness in regards to message
	 * processing
	 * 
	 * @return The id to use. Indicates uniqueness in regards to message
	 *         processing
	 */
	public Object getId() {
		// Each message counts as unique by identity, so two messages with equal contents are never
		// treated as the same.
		return this;
	}

	/**
	 * Set the viewer
	 * 
	 * @param viewer
	 *            the viewer
	 */
	private void setViewer(IStructuredViewer viewer) {
		this.viewer = viewer;
	}

	/**
	 * Cleans up references
	 */
	protected void dispose() {
		setViewerElements(null);
		setViewer(null);
	}

	/**
	 * Returns all associated valid elements
	 * 
	 * @return All valid elements
	 */
	protected IViewerElement[] getValidViewerElements() {
		// This throws if called after dispose, because dispose clears the elements array.
		return getValidViewerElements(getViewerElements());
	}
	
	/**
	 * Returns all valid viewer elements
	 * 
	 * @param viewerElements The viewer elements to consider
	 * @return All associated valid elements
	 */
	public static IViewerElement[] getValidViewerElements(IViewerElement[] viewerElements) {
		// Null and disposed elements are dropped while the original order is kept; an empty input
		// gives an empty array.
		List list = new ArrayList();
		for (int i = 0; i < viewerElements.length; i++) {
			if (viewerElements[i] != null && !viewerElements[i].isDisposed()) {
				list.add(viewerElements[i]);
			}
		}
		return (IViewerElement[]) list
				.toArray(EMPTY_ELEMENT_ARRAY);
	}
}
