package com.ibm.xtools.uml.diagrams.structure.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.CollaborationCompartmentEditPolicy;

/**
 * Edit part for collaboration occurences containers.
 */
public class CollaborationCompartmentEditPart
	extends StructureCompartmentEditPart {

	/**
	 * Creates a new CollaborationCompartmentEditPart.
	 * 
	 * @param view the view for the new edit part.
	 */
	public CollaborationCompartmentEditPart(IShapeCompartmentView view) {
		super(view);
	}

	/**
	 * Installs edit policies specific to collaboration occurrences.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Installed after the superclass defaults, so it replaces any "Canonical" policy the
		// superclass put under the same key.
		installEditPolicy("Canonical", //$NON-NLS-1$
			new CollaborationCompartmentEditPolicy());
	}
}
