package com.ibm.xtools.common.ui.internal.actions;

import org.eclipse.ui.IWorkbenchPart;

/**
 * Prints a part for the print action.
 */
public interface IPrintActionHelper {

	/**
	 * Prints a part.
	 *
	 * @param workbenchPart the part
	 */
	public void doPrint(IWorkbenchPart workbenchPart);
}
