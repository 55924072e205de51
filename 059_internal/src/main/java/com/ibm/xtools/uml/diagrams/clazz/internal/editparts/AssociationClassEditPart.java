/*
 * Edit part for association-class connectors: it keeps the association behaviour but removes one
 * edit policy after the inherited ones are set up.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IConnectorView;

public class AssociationClassEditPart
	extends AssociationEditPart {

	public AssociationClassEditPart(IConnectorView view) {
		super(view);
	}

	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// This runs after the super call so it acts on the complete set of inherited policies; the
		// key is matched as a literal string.
		removeEditPolicy("GraphicalNodeEditPolciy"); //$NON-NLS-1$
	}
}
