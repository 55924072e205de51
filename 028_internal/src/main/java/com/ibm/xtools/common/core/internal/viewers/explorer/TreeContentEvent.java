package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import java.util.EventObject;

/**
 * 
 * Generic event used to specify changes to the objects that are involved with a viewer instance.
 */
public class TreeContentEvent
		extends EventObject {

	private IViewerElement[] elements;

	/**
	 * Constructor for a tree content event, given source object and affected elements.
	 * 
	 * @param source
	 *            Source providing this event.
	 */
	public TreeContentEvent(IAbstractTreeViewer source, IViewerElement[] elements) {
		// The source is the tree viewer; the elements array is stored as given, without a copy.
		super(source);
		setElements(elements);
	}

	public IViewerElement[] getElements() {
		return elements;
	}

	private void setElements(IViewerElement[] newElements) {
		this.elements = newElements;
	}
}
