package com.ibm.xtools.presentation.internal.editparts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;

import com.ibm.xtools.presentation.internal.editpolicies.VisibilityComponentEditPolicy;

import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a top-level graphic (a shape) as opposed to the
 * compartments and labels inside it.
 */
public abstract class TopGraphicEditPart
	extends GraphicalEditPart {

	/**
	 * Creates an edit part for a view.
	 * 
	 * @param view the view
	 */
	public TopGraphicEditPart(IView view) {
		super(view);
	}

	/**
	 * Deleting the graphic removes its view from the diagram; its element
	 * stays.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.COMPONENT_ROLE,
			new VisibilityComponentEditPolicy());
	}

	/**
	 * @return the resizable compartments of this graphic, at any depth
	 */
	public List getResizableCompartments() {
		List result = new ArrayList();
		// Includes compartments nested inside other compartments of this graphic.
		collectCompartments(this, result);
		return result;
	}

	/**
	 * Collects the resizable compartments below a part.
	 */
	private static void collectCompartments(EditPart part, List result) {
		for (Iterator i = part.getChildren().iterator(); i.hasNext();) {
			// Assumes every child is an EditPart.
			EditPart child = (EditPart) i.next();
			// A resizable compartment is collected and still searched, so compartments nested
			// inside it are found too.
			if (child instanceof ResizableCompartmentEditPart)
				result.add(child);
			// The search stops at nested top graphics: compartments of shapes placed inside this
			// one belong to those shapes.
			if (!(child instanceof TopGraphicEditPart))
				collectCompartments(child, result);
		}
	}
}
