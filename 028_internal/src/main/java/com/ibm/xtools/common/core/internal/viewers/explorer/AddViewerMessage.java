package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A viewer message that triggers an add call on a tree viewer.
 */
public class AddViewerMessage extends AsynchronousViewerMessage {
	
	/**
	 * The parent element under which to add other elements.
	 */
	private final IViewerElement parentElement;

	/**
	 * List of AddViewerMessages that will cause the viewer's add method to be called.
	 */
	private List nextMessages;

	/**
	 * Constructs a message to cause the element <i>viewerElement</i> to be added to <i>viewer</i>
	 * as a child of <i>parentElement</i>.
	 * 
	 * @param parentElement
	 * @param viewerElement
	 * @param viewer
	 */
	public AddViewerMessage(IViewerElement parentElement, IViewerElement viewerElement, IAbstractTreeViewer viewer) {
		// Wraps the single element so both constructors share one path.
		this(parentElement, new IViewerElement[] {viewerElement}, viewer);
	}

	/**
	 * Constructs a message to cause the elements <i>viewerElements</i> to be added to <i>viewer</i>
	 * as children of <i>parentElement</i>.
	 * 
	 * @param parentElement
	 * @param viewerElements
	 * @param viewer
	 */
	public AddViewerMessage(IViewerElement parentElement, IViewerElement[] viewerElements, IAbstractTreeViewer viewer) {
		super(viewerElements, viewer);
		this.parentElement = parentElement;
	}

	/**
	 * Adds the valid viewer elements under the parent element, then runs
	 * the add messages that were queued behind this one.
	 */
	protected void doRun() {
		((IAbstractTreeViewer) getViewer()).add(getParentElement(), getValidViewerElements());
		// Follow-on messages run their doRun directly, bypassing run, so they skip the disposed
		// check and are not disposed here.
		for (Iterator i = getNextMessages().iterator(); i.hasNext(); ) {
			AddViewerMessage message = (AddViewerMessage)i.next();
			message.doRun();
		}
	}

	/**
	 * @return the parent element for this message.
	 */
	protected IViewerElement getParentElement() {
		return parentElement;
	}
	
	/**
	 * @return A list of AddViewerMessage instances that will cause the
	 * viewer&#039;s <code>add</code> method to be called.
	 */
	public List getNextMessages() {
        // The list is created lazily, so messages with no follow-ons never allocate one.
        if (nextMessages == null) {
			nextMessages = new ArrayList();
        }
        return nextMessages;
    }

	/**
	 * The queued data is stored as is and later cast to AddViewerMessage in doRun, so only
	 * AddViewerMessage instances may be passed here.
	 */
	public synchronized void addViewerMessageData(Object viewerMessageData) {
		getNextMessages().add(viewerMessageData);
	}
	
	/**
	 * The message itself is its data, so a coalescing queue can hand it to another add message as
	 * a follow-on.
	 */
	public synchronized Object getViewerMessageData() {
		return this;
	}

}
