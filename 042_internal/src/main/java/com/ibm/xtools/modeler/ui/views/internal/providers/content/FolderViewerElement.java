/*
 * Wraps a workspace folder as a viewer element and adds no behaviour beyond the base element.
 */
package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;

import org.eclipse.core.resources.IFolder;

/**
 * Viewer element for a folder.
 * 
 * 
 */
public class FolderViewerElement
	extends BaseViewerElement {

	/**
	 * @param element
	 */
	public FolderViewerElement(IFolder element) {
		// The folder becomes the element that this viewer element stands for.
		super(element);
	}

}
