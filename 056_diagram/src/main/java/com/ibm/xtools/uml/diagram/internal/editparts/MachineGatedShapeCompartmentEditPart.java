package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.GatedCompartmentEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editpolicies.NonCollapsableCompartmentEditPolicy;

/**
 * This edit part is specific to primary diagram child compartments.
 */
public class MachineGatedShapeCompartmentEditPart extends GatedCompartmentEditPart implements IMachineShapeCompartmentEditPart {

	/**
	 * Constructor
	 * 
	 * @param view
	 */
	public MachineGatedShapeCompartmentEditPart(IShapeCompartmentView view) {
		super(view);
	}

	
	/**
	 * @return whether or not the compartment is collapsable (depending on its parent)
	 */
	public boolean isCollapsable() {
		// Not collapsable when the grandparent is the machine diagram, that is, when this
		// compartment's shape sits directly on the diagram.
		if(getParent().getParent() instanceof MachineDiagramEditPart) return false;
		return true;
	}

	/**
	 * The non-collapsable policy is installed for every parent, so collapsing is blocked by policy
	 * even where isCollapsable returns true.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// always non-collapsable
		installEditPolicy("PrimaryDrag Policy", new NonCollapsableCompartmentEditPolicy()); //$NON-NLS-1$
	}
}
