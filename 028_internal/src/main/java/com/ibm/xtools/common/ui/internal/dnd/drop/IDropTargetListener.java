package com.ibm.xtools.common.ui.internal.dnd.drop;

import com.ibm.xtools.common.ui.internal.dnd.TransferAgent;

import org.eclipse.swt.dnd.DropTargetListener;

/**
 * A drop target listener given by a drag and drop listener provider: it
 * names the transfer ids it accepts.
 */
public interface IDropTargetListener extends DropTargetListener {

	/**
	 * Gives the listener the drop's context, event and the agent of the data's
	 * transfer before each drop event.
	 *
	 * @param context the context
	 * @param event the event
	 * @param agent the agent
	 */
	public void init(IDropTargetContext context, IDropTargetEvent event, TransferAgent agent);

	/**
	 * @return the transfer ids the listener accepts
	 */
	public String[] getSupportingTransferIds();

	/**
	 * @return whether the listener accepts the current drop
	 */
	public boolean canSupport();
}
