package com.ibm.xtools.common.ui.internal.services.dnd;

import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.common.ui.internal.dnd.drag.IDragSourceListener;
import com.ibm.xtools.common.ui.internal.dnd.drop.IDropTargetListener;

/**
 * A provider of drag source and drop target listeners.
 */
public interface IDragDropListenerProvider extends IProvider {

	/**
	 * @param context the part and transfer
	 * @return the drag source listeners, or <code>null</code>
	 */
	public IDragSourceListener[] getDragSourceListeners(IDragListenerContext context);

	/**
	 * @param context the part and transfer
	 * @return the drop target listeners, or <code>null</code>
	 */
	public IDropTargetListener[] getDropTargetListeners(IDropListenerContext context);
}
