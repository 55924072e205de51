package com.ibm.xtools.presentation.internal.services.view;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.presentation.internal.view.IContainerView;

/**
 * Makes a new connector view inside a container view.
 */
public class CreateConnectorViewOperation
	extends CreateChildViewOperation {

	/**
	 * @see CreateChildViewOperation#CreateChildViewOperation(IAdaptable,
	 *      IContainerView, String, int, boolean)
	 */
	public CreateConnectorViewOperation(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		// Adds nothing. Its class alone sends AbstractViewProvider to getConnectorViewClass.
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
}
