package com.ibm.xtools.common.ui.internal.dnd.drag;

import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.Transfer;

/**
 * The drag side of a transfer id: puts the dragged data on its SWT transfer.
 */
public interface ITransferDragSourceListener extends DragSourceListener {

	/**
	 * Gives the adapter the drag's context before the drag starts.
	 *
	 * @param context the context
	 */
	public void init(DragSourceContext context);

	/**
	 * @return the SWT transfer
	 */
	public Transfer getTransfer();
}
