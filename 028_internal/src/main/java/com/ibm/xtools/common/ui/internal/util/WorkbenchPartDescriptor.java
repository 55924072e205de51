package com.ibm.xtools.common.ui.internal.util;

import org.eclipse.ui.IWorkbenchPage;

/**
 * A workbench part description.
 */
public class WorkbenchPartDescriptor implements IWorkbenchPartDescriptor {

	/**
	 * The three values are fixed at construction and never checked, so a null given is a null
	 * returned.
	 */
	private final String partId;

	private final Class partClass;

	private final IWorkbenchPage partPage;

	/**
	 * Describes a part.
	 *
	 * @param partId the part's id
	 * @param partClass the part's class
	 * @param partPage the page it is in
	 */
	public WorkbenchPartDescriptor(String partId, Class partClass, IWorkbenchPage partPage) {
		this.partId = partId;
		this.partClass = partClass;
		this.partPage = partPage;
	}

	/**
	 * @see IWorkbenchPartDescriptor#getPartId()
	 */
	public String getPartId() {
		return partId;
	}

	/**
	 * @see IWorkbenchPartDescriptor#getPartClass()
	 */
	public Class getPartClass() {
		return partClass;
	}

	/**
	 * @see IWorkbenchPartDescriptor#getPartPage()
	 */
	public IWorkbenchPage getPartPage() {
		return partPage;
	}
}
