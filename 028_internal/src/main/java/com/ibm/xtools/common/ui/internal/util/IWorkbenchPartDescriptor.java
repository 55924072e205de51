package com.ibm.xtools.common.ui.internal.util;

import org.eclipse.ui.IWorkbenchPage;

/**
 * Describes a workbench part without holding it: its id, its class and the
 * page it is in.
 */
public interface IWorkbenchPartDescriptor {

	/**
	 * @return the part's id
	 */
	public String getPartId();

	/**
	 * @return the part's class
	 */
	public Class getPartClass();

	/**
	 * @return the page the part is in
	 */
	public IWorkbenchPage getPartPage();
}
