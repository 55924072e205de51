package com.ibm.xtools.common.ui.internal.dnd.drag;

import org.eclipse.swt.dnd.DragSourceEvent;

/**
 * The base of drag source listeners: the drag starts when the selection is
 * draggable, and a subclass supplies the data.
 */
public abstract class AbstractDragSourceListener implements IDragSourceListener {

	/** The transfer ids the listener supplies data for. */
	private final String[] transferIds;

	/** The context of the current drag. */
	private DragSourceContext context;

	/**
	 * Creates the listener.
	 *
	 * @param transferIds the transfer ids it supplies data for
	 */
	protected AbstractDragSourceListener(String[] transferIds) {
		this.transferIds = transferIds;
	}

	/**
	 * @see IDragSourceListener#init(DragSourceContext)
	 */
	public void init(DragSourceContext aContext) {
		this.context = aContext;
	}

	/**
	 * @return the context of the current drag
	 */
	protected DragSourceContext getContext() {
		return context;
	}

	/**
	 * @see IDragSourceListener#getSupportingTransferIds()
	 */
	public String[] getSupportingTransferIds() {
		return transferIds;
	}

	/**
	 * @return whether the selection can be dragged
	 */
	protected abstract boolean isDraggable();

	/**
	 * Lets the drag start when the selection is draggable.
	 *
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragStart(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragStart(DragSourceEvent event) {
		event.doit = isDraggable();
	}

	/**
	 * Nothing to clean up by default.
	 *
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragFinished(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragFinished(DragSourceEvent event) {
		// nothing by default
	}
}
