package com.ibm.xtools.presentation.internal.services.editpart;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Asks an edit part provider for the edit part of a view.
 */
public class CreateGraphicEditPartOperation
	implements IOperation {

	private final IView view;

	/**
	 * @param view the view
	 */
	public CreateGraphicEditPartOperation(IView view) {
		this.view = view;
	}

	/**
	 * @return the view
	 */
	public IView getView() {
		return view;
	}

	public Object execute(IProvider provider) {
		// The cast fails with a ClassCastException if this operation reaches a provider that is
		// not an edit part provider.
		return ((IEditPartProvider) provider).createGraphicEditPart(view);
	}
}
