package com.ibm.xtools.common.ui.internal.services.dnd;

import org.eclipse.ui.IWorkbenchPart;

/**
 * What drop target listeners are asked for: the part dropped on and the
 * transfer id of the data.
 */
public interface IDropListenerContext {

	/**
	 * @return the part
	 */
	public IWorkbenchPart getActivePart();

	/**
	 * @return the transfer id
	 */
	public String getTransferId();
}
