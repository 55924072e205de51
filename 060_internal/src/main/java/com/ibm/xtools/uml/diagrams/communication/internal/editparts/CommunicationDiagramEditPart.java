/*
 * Edit part for the communication diagram surface. It keeps the inherited machine diagram
 * behaviour, including its default edit policies, unchanged.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.editparts.MachineDiagramEditPart;

public class CommunicationDiagramEditPart
		extends MachineDiagramEditPart {

	public CommunicationDiagramEditPart(IDiagramView diagramView) {
		super(diagramView);

	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
	}

}
