package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Implements a asynchronous viewer message. 
 */
public abstract class AsynchronousViewerMessage extends ViewerMessage implements IAsynchronousViewerMessage {

	/**
	 * A set, so an element added twice through coalescing is held once and the returned order is
	 * not the insertion order.
	 */
	private Set elementSet = new HashSet();

	/**
	 * Constructs an asynchronous viewer message.
	 * 
	 * @param viewerElements
	 * @param viewer
	 */
	public AsynchronousViewerMessage(IViewerElement[] viewerElements, IStructuredViewer viewer) {
		super(viewerElements, viewer);
		addViewerElements(viewerElements);
	}

	private Set getElementSet() {
		return elementSet;
	}

	/**
	 * Computes an ID based on the concrete class of the message.
	 * 
	 * @return
	 */
	public final Object getId() {
		return getClass();
	}

	/**
	 * Computes a hash code based on the message ID.
	 * 
	 * @return
	 *
	 * @see com.ibm.xtools.common.core.internal.viewers.explorer.AsynchronousViewerMessage#getId()
	 */
	public final int hashCode() {
		// Kept consistent with equals, which also compares only the concrete class.
		return getClass().hashCode();
	}

	/**
	 * Determines if two asynchronous viewer messages are equal to each other. Two asynchronous 
	 * viewer messages are equal if they are instances of the same concrete class. 
	 * 
	 * @param obj
	 * @return
	 *
	 * @see com.ibm.xtools.common.core.internal.viewers.explorer.AsynchronousViewerMessage#getId()
	 */
	public final boolean equals(Object obj) {
		// Equality ignores elements and viewer: any two messages of the same concrete class are
		// equal, so a set or map keyed by them keeps at most one per class.
		if (obj != null && getClass().equals(obj.getClass())) {
			return true;
		}
		return false;
	}
	
	/**
	 * @return True, if the viewer for this message is diposed.
	 */
	public boolean isViewerDisposed() {
		// A null viewer or a null control counts as disposed, so run skips doRun in those cases
		// too.
		if (getViewer() == null || getViewer().getControl() == null || getViewer().getControl().isDisposed()) {
			return true;
		}
		return false;
	}
	
	private synchronized void addViewerElements(IViewerElement[] viewerElements) {
		getElementSet().addAll(Arrays.asList(viewerElements));
	}

	/**
	 * Gets the viewer elements where this message is enqued.
	 * 
	 * @return The viewer elements where this message is enqued.
	 */
	public synchronized IViewerElement[] getViewerElements() {
		return (IViewerElement[])getElementSet().toArray(EMPTY_ELEMENT_ARRAY);
	}
	
	public synchronized Object getViewerMessageData() {
		return getViewerElements();
	}

	/**
	 * If the viewer message data is <code>IViewerElement[]</code>, the elements are added to the
	 * internal list of elements enqueued for this message.
	 *
	 * @see com.ibm.xtools.common.core.internal.viewers.explorer.IAsynchronousViewerMessage#addViewerMessageData(Object)
	 */
	public synchronized void addViewerMessageData(Object viewerMessageData) {
		if (viewerMessageData instanceof IViewerElement[]) {
			addViewerElements((IViewerElement[])viewerMessageData);
		}
	}

	/**
	 * @param viewerMessageData
	 *
	 * @see com.ibm.xtools.common.core.internal.viewers.explorer.AsynchronousViewerMessage#addViewerMessageData(Object)
	 */
	public synchronized void replaceViewerMessageData(Object viewerMessageData) {
		// Only IViewerElement[] data replaces the set; any other type leaves the current elements
		// untouched.
		if (viewerMessageData instanceof IViewerElement[]) {
			removeViewerElements();
			addViewerElements((IViewerElement[])viewerMessageData);
		}
	}

	/**
	 * Remove all viewer elements from the list of elements enqueued for this message.
	 */
	public synchronized void removeViewerElements() {
		getElementSet().clear();
	}

	/**
	 * If <code>isViewerDisposed()</code> is false, doRun() is invoked. At the end of
	 * the method, <code>dispose()</code> is invoked.
	 */
	public synchronized void run() {
		// dispose runs whether or not doRun ran, so a message is spent after one run.
		if (!isViewerDisposed()) {
			doRun();
		}
		dispose();
	}

	/**
	 * Performs the action of this message; called by <code>run()</code> while the viewer is not disposed.
	 */
	protected abstract void doRun();
}
