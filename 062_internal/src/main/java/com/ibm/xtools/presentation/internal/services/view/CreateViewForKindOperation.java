package com.ibm.xtools.presentation.internal.services.view;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.view.IContainerView;

/**
 * Makes the view of an existing notation node or edge, of the class that its
 * kind (its type, its element and its container) calls for.
 */
public class CreateViewForKindOperation
	extends CreateChildViewOperation {

	private final View notationView;

	/**
	 * @param semanticAdapter adapts to the element of the notation view
	 * @param containerView the view of its container
	 * @param notationView the notation view to wrap
	 */
	public CreateViewForKindOperation(IAdaptable semanticAdapter,
			IContainerView containerView, View notationView) {
		// notationView must not be null, since its type becomes the hint. The index is -1 and
		// persisted is true because the view already exists in the notation model.
		super(semanticAdapter, containerView, notationView.getType(), -1, true);
		this.notationView = notationView;
	}

	/**
	 * @return the notation view to wrap
	 */
	public View getNotationView() {
		return notationView;
	}

	/**
	 * @return whether it is a connector
	 */
	public boolean isConnector() {
		// An Edge is wrapped by the connector class, and anything else by the node class.
		return notationView instanceof Edge;
	}
}
