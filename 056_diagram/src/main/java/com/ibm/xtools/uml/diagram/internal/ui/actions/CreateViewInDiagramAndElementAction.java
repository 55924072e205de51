package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.view.IDiagramView;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Creates a new element and its view on the diagram, using each selected
 * shape as the semantic context.
 */
public class CreateViewInDiagramAndElementAction
		extends CreateViewAndElementAction {

	/**
	 * Vertical gap between the selection and the new shape, converted from device pixels to
	 * logical units so it scales with the map mode.
	 */
	protected static final int VERT_OFFSET = MapMode.DPtoLP(60);

	/**
	 * Constructor for CreateViewInDiagramAndElementAction
	 */
	public CreateViewInDiagramAndElementAction(IWorkbenchPage page,
			IElementType elementType, String id, String text) {
		// No view container hint is passed; the container is always the diagram edit part, looked
		// up in getCommand.
		super(page, elementType, null,id, text);
	}


	protected Command getCommand() {
		List editParts = getSelectedObjects();
		CreateViewAndElementRequest viewAndElementRequest = (CreateViewAndElementRequest)getTargetRequest();
		CreateElementRequest.ElementDescriptor elementDescriptor = viewAndElementRequest
				.getViewAndElementDescriptor().getElementDescriptor();
		CreateComponentElementRequest elementRequest = (CreateComponentElementRequest) elementDescriptor
				.getAdapter(CreateComponentElementRequest.class);

		CompoundCommand command = new CompoundCommand();
		for (Iterator iter = editParts.iterator(); iter.hasNext();) {
			Object o = iter.next();

			if (o instanceof IGraphicalEditPart) {
				IGraphicalEditPart editPart = (IGraphicalEditPart) o;

				EObject semanticContext;
				if (editPart.getView() instanceof IDiagramView) {
					semanticContext = ((IDiagramView) editPart.getView())
							.getDiagram();
				} else {
					semanticContext = editPart.getView()
							.resolveSemanticElement();
				}

				if (semanticContext == null) {
					continue;
				}
				// The same request object is reused for every selected part, so its context
				// element and location are overwritten on each pass before the command is built.
				elementRequest.setContextElement(semanticContext);
				IGraphicalEditPart viewContainer = getDiagramEditPart();
				// Only parts placed directly on the diagram get a computed location; for nested
				// parts the request keeps whatever location it already had.
				if (viewContainer == editPart.getParent()) {
					//only set the location if the thing we are adding to is the diagram.
					viewAndElementRequest.setLocation(getLocation(editParts));
				}

				Command cmd = viewContainer.getCommand(viewAndElementRequest);
				if (cmd != null) {
					command.add(cmd);
				}
			}
		}

		// The command is only executable when every selected object produced a command; a skipped
		// selection (non-graphical part, null context or null command) makes the size differ and
		// disables the whole action, and an empty selection also yields the unexecutable command.
		return command.isEmpty() || command.size() != editParts.size()
				? UnexecutableCommand.INSTANCE
				: command;
	}

	/**
	 * Calculate where the new shapes will be added to the diagram: above the
	 * centre of the selected shapes.
	 */
	protected org.eclipse.draw2d.geometry.Point getLocation(List editParts) {
		org.eclipse.draw2d.geometry.Point referenceLocation = new org.eclipse.draw2d.geometry.Point(
				0, 0);

		// Find the compound bounds of the selected items.
		Rect compoundBounds = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE,
				Integer.MIN_VALUE, Integer.MIN_VALUE);

		for (int i = 0; i < editParts.size(); i++) {
			// Every selected object is cast here, so a selection holding anything other than a
			// graphical edit part throws a ClassCastException.
			GraphicalEditPart part = (GraphicalEditPart) editParts.get(i);
			Rectangle bounds = null;
			if (part.getFigure() instanceof PolylineConnectionEx) {
				// Connections report their bounds through getSimpleBounds
				bounds = ((PolylineConnectionEx) part.getFigure())
						.getSimpleBounds();
			} else {
				bounds = part.getFigure().getBounds();
			}
			compoundBounds = compoundRectangle(compoundBounds, bounds);
		}

		// Using the compound bounds, derive the where the base point to calc
		// where the new shapes are added.
		referenceLocation = new org.eclipse.draw2d.geometry.Point(
				(compoundBounds.x1 + compoundBounds.x2) / 2, compoundBounds.y1);

		// The size of the new node is not known here, so none is reserved.
		org.eclipse.draw2d.geometry.Dimension noteSize = new org.eclipse.draw2d.geometry.Dimension(
				0, 0);

		org.eclipse.draw2d.geometry.Point location = new org.eclipse.draw2d.geometry.Point();

		// Offset the X position to the center of the the range of selected
		// elements, and offset the Y position by the height of the node plus
		// the hard coded offset.
		location.x = referenceLocation.x;
		// With a top of 80 and an offset of 60 the shape goes at y 20; with a top of 40 it would
		// be -20 and trigger the fallback below.
		location.y = referenceLocation.y - noteSize.height - VERT_OFFSET;

		// If there isn't enough space the new shape above the selected items
		// then position it to the right.
		GraphicalEditPart part = (GraphicalEditPart) editParts.get(0);
		// The fallback to the right applies inside a shape compartment and on the diagram itself.
		if (location.y < 0
				&& (part.getParent() instanceof ShapeCompartmentEditPart
					|| part.getParent() == getDiagramEditPart())) {

			location.y = referenceLocation.y;
			// Uses the first selected part's right edge, not the compound bounds, plus the same
			// offset horizontally.
			location.x = part.getFigure().getBounds().getRight().x + VERT_OFFSET;
		}

		// The location is computed in the first part's relative coordinates and converted to
		// absolute coordinates here, so every position above assumes all parts share that
		// coordinate system.
		part.getFigure().translateToAbsolute(location);

		return location;
	}

	/*
	 * Simple bounds holder used to accumulate the compound bounds of the
	 * selected items.
	 */
	private class Rect {
		public int x1, y1, x2, y2;


		Rect(int x1,
				int y1,
				int x2,
				int y2) {
			this.x1 = x1;
			this.y1 = y1;
			this.x2 = x2;
			this.y2 = y2;
		}


		public Rectangle toRectangle() {
			// Width and height count both end points, so x1 0 and x2 9 give a width of 10.
			return new Rectangle(x1, y1, x2 - x1 + 1, y2 - y1 + 1);
		}
	}


	/**
	 * Grows base in place to enclose added and returns it; a null rectangle leaves base unchanged.
	 */
	private static Rect compoundRectangle(Rect base,
			Rectangle added) {

		if (added == null) {
			return base;
		}

		if (added.x + added.width > base.x2) {
			base.x2 = added.x + added.width;
		}

		if (added.y + added.height > base.y2) {
			base.y2 = added.y + added.height;
		}

		if (added.x < base.x1) {
			base.x1 = added.x;
		}

		if (added.y < base.y1) {
			base.y1 = added.y;
		}

		return base;
	}
}
