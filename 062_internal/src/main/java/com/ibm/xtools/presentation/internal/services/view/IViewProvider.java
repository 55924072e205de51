package com.ibm.xtools.presentation.internal.services.view;

import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * A provider of the view service: makes the views of diagrams, nodes and
 * connectors.
 */
public interface IViewProvider
	extends IProvider {

	/**
	 * @param operation what to make
	 * @return the view, or <code>null</code>
	 */
	public IView createView(CreateViewOperation operation);
}
