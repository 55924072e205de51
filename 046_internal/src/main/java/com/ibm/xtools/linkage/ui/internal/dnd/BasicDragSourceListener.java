package com.ibm.xtools.linkage.ui.internal.dnd;

import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.Transfer;

/**
 * Drags the selection of a selection provider: each transfer of the set gets
 * the data its helper makes of the selection.
 */
public class BasicDragSourceListener
	implements DragSourceListener {

	private final TransferSet transferSet;

	private final ISelectionProvider provider;

	/** The selection being dragged, from the start of the drag. */
	private IStructuredSelection dragSelection;

	/**
	 * Creates a drag listener.
	 * 
	 * @param transferSet
	 *            the transfers to offer
	 * @param provider
	 *            the provider of the selection to drag
	 */
	public BasicDragSourceListener(TransferSet transferSet, ISelectionProvider provider) {
		this.transferSet = transferSet;
		this.provider = provider;
	}

	/**
	 * @return the operations a drag offers: copy, move and link
	 */
	public int getOperations() {
		return DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK;
	}

	/**
	 * @return the transfers the drag offers
	 */
	public Transfer[] getTransfers() {
		return transferSet.getTransfers();
	}

	/**
	 * @return the selection being dragged, or <code>null</code> if none
	 */
	protected IStructuredSelection getDragSelection() {
		return dragSelection;
	}

	/**
	 * Takes the selection to drag and gives it to the transfers that keep it
	 * for drop targets to judge before the drop; the drag starts only if it is
	 * not empty.
	 * 
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragStart(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragStart(DragSourceEvent event) {
		ISelection selection = provider.getSelection();
		dragSelection = selection instanceof IStructuredSelection && !selection.isEmpty()
			? (IStructuredSelection) selection
			: null;
		event.doit = dragSelection != null;
		setTransferSelections(dragSelection);
	}

	/**
	 * Sets the data of the requested type from the dragged selection.
	 * 
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragSetData(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragSetData(DragSourceEvent event) {
		TransferHelper helper = transferSet.getHelper(event.dataType);
		if (helper != null && dragSelection != null) {
			event.data = helper.getDataFromDrag(dragSelection);
		}
	}

	/**
	 * Forgets the dragged selection, here and in the transfers.
	 * 
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragFinished(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragFinished(DragSourceEvent event) {
		dragSelection = null;
		setTransferSelections(null);
	}

	/**
	 * Gives the dragged selection to the transfers of the set that keep it.
	 */
	private void setTransferSelections(IStructuredSelection selection) {
		Transfer[] transfers = transferSet.getTransfers();
		for (int i = 0; i < transfers.length; i++) {
			if (transfers[i] instanceof LinkableTransfer) {
				((LinkableTransfer) transfers[i]).setDragSelection(selection);
			} else if (transfers[i] instanceof LocalSelectionTransfer) {
				((LocalSelectionTransfer) transfers[i]).setSelection(selection);
			}
		}
	}
}
