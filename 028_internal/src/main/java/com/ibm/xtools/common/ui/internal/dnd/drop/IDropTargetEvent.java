package com.ibm.xtools.common.ui.internal.dnd.drop;

import org.eclipse.swt.dnd.TransferData;

/**
 * The current drop event, as a drop target listener reads it.
 */
public interface IDropTargetEvent {

	/**
	 * @return the type of the data offered
	 */
	public TransferData getCurrentDataType();

	/**
	 * @return the operations the drag source allows
	 */
	public int getOperations();
}
