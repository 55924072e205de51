/*
 * Connector view with no behaviour of its own. Both constructors, whether given an identifier or
 * given the semantic adapter, container, hint, index and persisted flag, forward unchanged to
 * UMLConnectorView.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class OwnedElementConnectorView
	extends UMLConnectorView {

	/**
	 * @param id
	 */
	public OwnedElementConnectorView(Object id) {
		super(id);
	}

	/**
	 * @param semanticAdapter
	 * @param containerView
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public OwnedElementConnectorView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

}
