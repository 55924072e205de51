package com.ibm.xtools.common.ui.internal.services.dnd;

import org.eclipse.ui.IWorkbenchPart;

/**
 * What drag source listeners are asked for: the part dragged from and a
 * transfer id.
 */
public interface IDragListenerContext {

	/**
	 * @return the part
	 */
	public IWorkbenchPart getActivePart();

	/**
	 * @return the transfer id, or <code>null</code> for any
	 */
	public String getTransferId();
}
