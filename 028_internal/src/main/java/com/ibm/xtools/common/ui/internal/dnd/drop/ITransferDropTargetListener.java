package com.ibm.xtools.common.ui.internal.dnd.drop;

import com.ibm.xtools.common.ui.internal.dnd.TransferAgent;

import org.eclipse.swt.dnd.DropTargetListener;

/**
 * The drop side of a transfer id: reads the dropped data off its SWT
 * transfer.
 */
public interface ITransferDropTargetListener extends DropTargetListener {

	/**
	 * @return the agent of the transfer
	 */
	public TransferAgent getTransferAgent();
}
