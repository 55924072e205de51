package com.ibm.xtools.common.ui.internal.dnd.drop;

import com.ibm.xtools.common.ui.internal.dnd.TransferAgent;

import org.eclipse.swt.dnd.DropTargetAdapter;

/**
 * The drop side of a transfer that carries a selection; the agent reads it.
 */
public class SelectionDropAdapter extends DropTargetAdapter implements ITransferDropTargetListener {

	/** The agent of the transfer. */
	private final TransferAgent agent;

	/**
	 * Creates the adapter.
	 *
	 * @param agent the agent of the transfer
	 */
	public SelectionDropAdapter(TransferAgent agent) {
		this.agent = agent;
	}

	/**
	 * @see ITransferDropTargetListener#getTransferAgent()
	 */
	public TransferAgent getTransferAgent() {
		return agent;
	}
}
