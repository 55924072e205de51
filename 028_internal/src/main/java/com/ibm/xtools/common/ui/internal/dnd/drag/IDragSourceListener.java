package com.ibm.xtools.common.ui.internal.dnd.drag;

import org.eclipse.swt.dnd.DragSourceListener;

/**
 * A drag source listener given by a drag and drop listener provider: it
 * names the transfer ids it supplies data for.
 */
public interface IDragSourceListener extends DragSourceListener {

	/**
	 * Gives the listener the drag's context before the drag starts.
	 *
	 * @param context the context
	 */
	public void init(DragSourceContext context);

	/**
	 * @return the transfer ids the listener supplies data for
	 */
	public String[] getSupportingTransferIds();
}
