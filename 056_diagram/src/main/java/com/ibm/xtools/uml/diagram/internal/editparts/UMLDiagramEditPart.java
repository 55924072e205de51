package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.editpolicies.UMLDiagramDragDropEditPolicy;

/**
 * This class is the edit part for a diagram view.
 * 
 */
public class UMLDiagramEditPart extends DiagramEditPart {

	/**
	 * Constructor.
	 * 
	 * @param diagramView The raised view level object corresponding to this edit part.
	 */
	public UMLDiagramEditPart(IDiagramView diagramView) {
		super(diagramView);
	}
	
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();

		// Added after the default policies so the UML drag-and-drop policy is installed on top of
		// them.
		installEditPolicy("DragDropPolicy", new UMLDiagramDragDropEditPolicy()); //$NON-NLS-1$
	}
}
