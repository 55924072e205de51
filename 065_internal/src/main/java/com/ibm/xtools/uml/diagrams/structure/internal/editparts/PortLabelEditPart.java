package com.ibm.xtools.uml.diagrams.structure.internal.editparts;

import com.ibm.xtools.presentation.internal.view.ILabelView;
import com.ibm.xtools.uml.diagram.internal.editparts.UMLLabelEditPart;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.AdornmentVisibilityEditPolicy;

/**
 * The edit part for port labels.
 */
public class PortLabelEditPart extends UMLLabelEditPart {

	/**
	 * @param view the label view
	 */
	public PortLabelEditPart(ILabelView view) {
		super(view);
	}

	/**
	 * Create the default edit policies.
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Installed after the superclass policies so that it replaces any policy the superclass
		// registered under the "ComponentEditPolicy" role.
		installEditPolicy("ComponentEditPolicy", new AdornmentVisibilityEditPolicy()); //$NON-NLS-1$
	}

}
