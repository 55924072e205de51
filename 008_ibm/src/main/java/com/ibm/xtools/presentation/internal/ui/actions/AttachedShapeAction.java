package com.ibm.xtools.presentation.internal.ui.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPage;

import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * An action that adds a shape (a note, a constraint) beside the selected
 * parts and attaches it to them. Subclasses build and run the commands;
 * this class finds where the shape goes and selects it afterwards.
 */
public abstract class AttachedShapeAction
	extends PresentationAction {

	/** The gap between the selection and the new shape, in pixels. */
	private static final int GAP = 20;

	/**
	 * Creates the action.
	 * 
	 * @param page the workbench page
	 */
	public AttachedShapeAction(IWorkbenchPage page) {
		super(page);
	}

	/**
	 * The commands are built in {@link #run()}, not from a request.
	 */
	protected Request createTargetRequest() {
		return null;
	}

	/**
	 * The location of the new shape: right of the selected parts, level with
	 * their top, in absolute coordinates.
	 * 
	 * @param selectedEditParts the selected parts
	 * @return the location
	 */
	protected Point getLocation(List selectedEditParts) {
		Rectangle union = null;
		for (Iterator i = selectedEditParts.iterator(); i.hasNext();) {
			Object part = i.next();
			if (part instanceof GraphicalEditPart) {
				// The bounds are copied because translateToAbsolute changes the rectangle in
				// place, and the figure's own bounds must not move.
				Rectangle r = ((GraphicalEditPart) part).getFigure()
					.getBounds().getCopy();
				((GraphicalEditPart) part).getFigure().translateToAbsolute(r);
				// The union covers every graphical part in absolute coordinates; other selected
				// objects are ignored.
				union = union == null ? r : union.getUnion(r);
			}
		}
		// With no graphical part selected, the shape goes at (GAP, GAP), that is (20, 20).
		if (union == null)
			return new Point(GAP, GAP);
		// Example: a selection spanning x 100 to 250 with its top at y 40 puts the shape at (270,
		// 40).
		return new Point(union.right() + GAP, union.y);
	}

	/**
	 * The part that creates the new shape: the shape compartment or diagram
	 * that holds the given part.
	 * 
	 * @param part a selected part
	 * @return its container, or the diagram's part if none is found
	 */
	protected EditPart getContainer(IGraphicalEditPart part) {
		EditPart container = part.getParent();
		// This walks up to the nearest shape compartment or diagram, the parts that can hold a new
		// shape.
		while (container != null
			&& !(container instanceof ShapeCompartmentEditPart)
			&& !(container instanceof DiagramEditPart))
			container = container.getParent();
		if (container == null && getDiagramEditPart() != null)
			return getDiagramEditPart();
		// The part itself is returned only when no ancestor qualifies and there is no diagram edit
		// part.
		return container == null ? part : container;
	}

	/**
	 * Selects and reveals the views a create request made.
	 * 
	 * @param viewer the viewer holding them
	 * @param request the request, after its command ran
	 */
	protected void selectAddedObject(IDiagramGraphicalViewer viewer,
			CreateViewRequest request) {
		Object created = request.getNewObject();
		// The new object is read after the command ran; anything but a collection gives no
		// selection.
		if (viewer == null || !(created instanceof Collection))
			return;
		List parts = new ArrayList();
		for (Iterator i = ((Collection) created).iterator(); i.hasNext();) {
			Object adapter = i.next();
			if (adapter instanceof IAdaptable) {
				// Each created adapter maps through its view to the edit part registered for it;
				// views with no part are skipped.
				Object part = viewer.getEditPartRegistry().get(
					((IAdaptable) adapter).getAdapter(IView.class));
				if (part != null)
					parts.add(part);
			}
		}
		if (parts.isEmpty())
			return;
		viewer.setSelection(new StructuredSelection(parts));
		// Only the first new part is scrolled into view.
		viewer.reveal((EditPart) parts.get(0));
	}
}
