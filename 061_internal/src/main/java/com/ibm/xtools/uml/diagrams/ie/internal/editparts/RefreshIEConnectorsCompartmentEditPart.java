/*
 * Holds shapes in an IE diagram compartment and, after the inherited default policies, installs
 * RefreshIEConnectorsCompartmentEditPolicy in the canonical role.
 */
package com.ibm.xtools.uml.diagrams.ie.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.uml.diagrams.ie.internal.editpolicies.RefreshIEConnectorsCompartmentEditPolicy;

public class RefreshIEConnectorsCompartmentEditPart extends ShapeCompartmentEditPart {

	public RefreshIEConnectorsCompartmentEditPart(IShapeCompartmentView view) {

		super(view);

	}

	protected void createDefaultEditPolicies() {

		super.createDefaultEditPolicies();
		installEditPolicy("Canonical", //$NON-NLS-1$
				new RefreshIEConnectorsCompartmentEditPolicy());
	}

}
