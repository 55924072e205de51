package com.ibm.xtools.common.ui.internal.services.dnd;

import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.common.ui.internal.dnd.drag.ITransferDragSourceListener;
import com.ibm.xtools.common.ui.internal.dnd.drop.ITransferDropTargetListener;

/**
 * A provider of the adapters that put data of a transfer id on, and take it
 * off, SWT transfers.
 */
public interface ITransferAdapterProvider extends IProvider {

	/**
	 * @param sourceId a transfer id
	 * @return its drag adapter, or <code>null</code>
	 */
	public ITransferDragSourceListener getTransferDragSourceAdapter(String sourceId);

	/**
	 * @param targetId a transfer id
	 * @return its drop adapter, or <code>null</code>
	 */
	public ITransferDropTargetListener getTransferDropTargetAdapter(String targetId);
}
