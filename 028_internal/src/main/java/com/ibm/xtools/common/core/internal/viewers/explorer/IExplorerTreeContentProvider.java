package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Content provider that can map model objects to the viewer elements shown for them.
 */
public interface IExplorerTreeContentProvider extends ITreeContentProvider {

	/**
	 * @param modelObjects
	 * @param expandChildren True if the children of all child elements of the argument objects
	 *  should be expanded recursively.
	 * @return The viewer elements corresponding to the given model objects.
	 */
	public IViewerElement[] getCorrespondingViewerElements(Object[] modelObjects, boolean expandChildren);

}
