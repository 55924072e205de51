package com.ibm.xtools.common.ui.internal.services.dnd;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.internal.dnd.drag.IDragSourceListener;
import com.ibm.xtools.common.ui.internal.dnd.drop.IDropTargetListener;

/**
 * The base of drag and drop listener providers: none by default; the service
 * asks a provider only for the parts its extension declares.
 */
public abstract class AbstractDragDropListenerProvider extends AbstractProvider implements IDragDropListenerProvider {

	/**
	 * Creates the provider.
	 */
	protected AbstractDragDropListenerProvider() {
		super();
	}

	/**
	 * @see IDragDropListenerProvider#getDragSourceListeners(IDragListenerContext)
	 */
	public IDragSourceListener[] getDragSourceListeners(IDragListenerContext context) {
		// Null means no listeners. A subclass overrides only the kind it supplies.
		return null;
	}

	/**
	 * @see IDragDropListenerProvider#getDropTargetListeners(IDropListenerContext)
	 */
	public IDropTargetListener[] getDropTargetListeners(IDropListenerContext context) {
		return null;
	}

	/**
	 * @see com.ibm.xtools.common.core.service.IProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		// Answers for any listener operation, drag or drop and whatever its part. A subclass that
		// supplies only one kind is still asked for the other and answers null.
		return operation instanceof DragDropListenerService.ListenerOperation;
	}
}
