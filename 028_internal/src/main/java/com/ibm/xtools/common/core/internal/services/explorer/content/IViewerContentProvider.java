package com.ibm.xtools.common.core.internal.services.explorer.content;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerProvider;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.viewers.explorer.IAbstractTreeViewer;

/**
 * Interface that must be implemented by a contributor class that provides content
 * to a viewPart.
 */
public interface IViewerContentProvider
	extends IViewerProvider {

	/**
	 * Shared empty result, returned when a provider cannot answer.
	 */
	public static final IViewerElement[] EMPTY_ELEMENT_ARRAY = new IViewerElement[0];


	/**
	 * Some viewers may require a reference to the actual viewer in order to interact
	 * with it.
	 * So, "clients" need to tell their contentProviders about their viewers.
	 * @param targetViewerId
	 * @param originatingViewer
	 */
	public void setViewer(ViewPartInstanceId targetViewerId, IAbstractTreeViewer originatingViewer);


	/**
	 * Get filtered elements that this provider supports.
	 * @return a list of elements that should be used as input to a viewer.
	 */
	public IViewerElement[] getElements(ViewPartInstanceId targetViewerId);


	/**
	 * 
	 * @param parentElement
	 * @return target children of the specified <code>parentElement</code>.
	 */
	public IViewerElement[] getChildren(ViewPartInstanceId targetViewerId, IViewerElement parentElement);


	/**
	 * Answers the <code>IViewerElement</code>(s) for the specified data objects within
	 * the specified view.
	 * 
	 * @param dataElements
	 *            The data elements.
	 * 
	 * @return A list of zero or more <code>IViewerElements</code> that correspond to
	 *         the specified data elements.
	 */
	public IViewerElement[] getCorrespondingElements(ViewPartInstanceId targetViewerId, Object dataElements[], boolean force);

}
