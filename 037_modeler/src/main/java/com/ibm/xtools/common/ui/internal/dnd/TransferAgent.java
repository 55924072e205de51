package com.ibm.xtools.common.ui.internal.dnd;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Ties a transfer id to the SWT transfer that carries it, and reads and
 * writes the selection it carries; a subclass does the reading and writing
 * its transfer needs.
 */
public class TransferAgent {

	private final String transferId;

	private final Transfer transfer;

	/**
	 * Only stored and answered here; what a selection type changes is up to the agent's users.
	 */
	private final boolean selectionType;

	/**
	 * Creates the agent.
	 *
	 * @param transferId the transfer id
	 * @param transfer the SWT transfer
	 * @param selectionType whether the transfer carries a selection
	 */
	public TransferAgent(String transferId, Transfer transfer, boolean selectionType) {
		this.transferId = transferId;
		this.transfer = transfer;
		this.selectionType = selectionType;
	}

	/**
	 * @return the transfer id
	 */
	public String getTransferId() {
		return transferId;
	}

	/**
	 * @return the SWT transfer
	 */
	public Transfer getTransfer() {
		return transfer;
	}

	/**
	 * @return whether the transfer carries a selection
	 */
	public boolean isSelectionType() {
		return selectionType;
	}

	/**
	 * Reads the selection carried; none by default.
	 *
	 * @param data the transfer data
	 * @return the selection, or <code>null</code>
	 */
	public ISelection getSelection(TransferData data) {
		// A subclass whose transfer carries a selection overrides this; the default suits
		// transfers that carry none.
		return null;
	}

	/**
	 * Writes the selection to carry; nothing by default.
	 *
	 * @param selection the selection
	 */
	public void setSelection(ISelection selection) {
		// nothing to write by default
	}
}
