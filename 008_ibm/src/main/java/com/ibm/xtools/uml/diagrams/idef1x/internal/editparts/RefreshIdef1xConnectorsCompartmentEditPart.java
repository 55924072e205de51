/*
 * Shape compartment edit part that adds a RefreshIDEF1XConnectorsCompartmentEditPolicy under the
 * "Canonical" key on top of the superclass's default policies.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.uml.diagrams.idef1x.internal.editpolicies.RefreshIDEF1XConnectorsCompartmentEditPolicy;

public class RefreshIdef1xConnectorsCompartmentEditPart extends
		ShapeCompartmentEditPart {

	/**
	 * The constructor for the RefreshIdef1xConnectorsCompartmentEditPart.
	 * 
	 * @param view
	 *            The view for the IDEF1X Classifier.
	 */
	public RefreshIdef1xConnectorsCompartmentEditPart(
			IShapeCompartmentView view) {
		super(view);
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createDefaultEditPolicies()
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// It is installed after the superclass's policies, so under GEF's rules it replaces any
		// policy that the superclass put under "Canonical".
		installEditPolicy("Canonical", //$NON-NLS-1$
				new RefreshIDEF1XConnectorsCompartmentEditPolicy());
	}

}
