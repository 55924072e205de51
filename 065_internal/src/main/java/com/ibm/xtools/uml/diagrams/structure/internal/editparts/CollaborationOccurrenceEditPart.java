package com.ibm.xtools.uml.diagrams.structure.internal.editparts;

import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.ChangeTypeDropElementEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.figures.CollaborationOccurrenceNodeFigure;

/**
 * Edit part for collaboration occurrences.
 */
public class CollaborationOccurrenceEditPart
	extends ShapeNodeEditPart {

	/**
	 * Creates a new CollaborationOccurrenceEditPart.
	 * 
	 * @param view the view for the new edit part.
	 */
	public CollaborationOccurrenceEditPart(IShapeView view) {
		super(view);
	}

	/**
	 * Returns the Figure to use as the view.
	 * 
	 * @return <code>CollaborationOccurrenceNodeFigure</code> instance.
	 */
	protected NodeFigure createNodeFigure() {
		return new CollaborationOccurrenceNodeFigure();
	}

	/**
	 * Installs edit policies specific to collaboration occurrences.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Dropping an element on an occurrence is handled by a policy that changes its type, in
		// place of any inherited drag-drop policy.
		installEditPolicy("DragDropPolicy", //$NON-NLS-1$
			new ChangeTypeDropElementEditPolicy());
	}
}
