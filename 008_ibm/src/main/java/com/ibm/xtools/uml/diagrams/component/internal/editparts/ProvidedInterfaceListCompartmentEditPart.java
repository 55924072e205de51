package com.ibm.xtools.uml.diagrams.component.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;

/**
 * The compartment of a component listing the interfaces it provides, less
 * those its view filters out.
 */
public class ProvidedInterfaceListCompartmentEditPart
	extends ListCompartmentEditPart {

	/**
	 * @param view the compartment's view
	 */
	public ProvidedInterfaceListCompartmentEditPart(IListCompartmentView view) {
		// All listing and filtering comes from ListCompartmentEditPart; this class only gives
		// provided interfaces their own type.
		super(view);
	}
}
