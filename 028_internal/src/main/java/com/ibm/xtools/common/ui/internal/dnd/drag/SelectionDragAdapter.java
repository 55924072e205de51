package com.ibm.xtools.common.ui.internal.dnd.drag;

import com.ibm.xtools.common.ui.internal.dnd.TransferAgent;

import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;

/**
 * The drag side of a transfer that carries the selection: the agent writes
 * the dragged selection.
 */
public class SelectionDragAdapter implements ITransferDragSourceListener {

	/** The agent of the transfer. */
	private final TransferAgent agent;

	/** The context of the current drag. */
	private DragSourceContext context;

	/**
	 * Creates the adapter.
	 *
	 * @param agent the agent of the transfer
	 */
	public SelectionDragAdapter(TransferAgent agent) {
		this.agent = agent;
	}

	/**
	 * @see ITransferDragSourceListener#init(DragSourceContext)
	 */
	public void init(DragSourceContext aContext) {
		this.context = aContext;
	}

	/**
	 * @see ITransferDragSourceListener#getTransfer()
	 */
	public Transfer getTransfer() {
		return agent.getTransfer();
	}

	/**
	 * Writes the selection when the drag starts.
	 *
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragStart(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragStart(DragSourceEvent event) {
		agent.setSelection(context.getSelection());
	}

	/**
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragSetData(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragSetData(DragSourceEvent event) {
		event.data = context.getSelection();
	}

	/**
	 * Forgets the selection.
	 *
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragFinished(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragFinished(DragSourceEvent event) {
		agent.setSelection(null);
	}
}
