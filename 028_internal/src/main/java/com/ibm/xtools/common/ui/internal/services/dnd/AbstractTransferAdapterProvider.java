package com.ibm.xtools.common.ui.internal.services.dnd;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.internal.dnd.drag.ITransferDragSourceListener;
import com.ibm.xtools.common.ui.internal.dnd.drop.ITransferDropTargetListener;

/**
 * The base of transfer adapter providers: none by default; the service asks
 * a provider only for the transfer ids its extension declares.
 */
public abstract class AbstractTransferAdapterProvider extends AbstractProvider implements ITransferAdapterProvider {

	/**
	 * Creates the provider.
	 */
	protected AbstractTransferAdapterProvider() {
		super();
	}

	/**
	 * @see ITransferAdapterProvider#getTransferDragSourceAdapter(java.lang.String)
	 */
	public ITransferDragSourceListener getTransferDragSourceAdapter(String sourceId) {
		// Null means this provider has no drag adapter for the id.
		return null;
	}

	/**
	 * @see ITransferAdapterProvider#getTransferDropTargetAdapter(java.lang.String)
	 */
	public ITransferDropTargetListener getTransferDropTargetAdapter(String targetId) {
		return null;
	}

	/**
	 * @see com.ibm.xtools.common.core.service.IProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		// Answers for every adapter operation, whatever its id or direction. Matching by transfer
		// id rests on the ids the extension declares.
		return operation instanceof TransferAdapterService.AdapterOperation;
	}
}
