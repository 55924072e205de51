package com.ibm.xtools.presentation.internal.tools;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.CreateRequest;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;

/**
 * The palette tool that creates an element of a type together with its
 * shape, where the user clicks (or drags out a size).
 */
public class CreationTool
	extends org.eclipse.gef.tools.CreationTool {

	/** The type of element created. */
	private IElementType elementType;

	/**
	 * Creates a tool whose subclass supplies the request.
	 */
	public CreationTool() {
		// Leaves the element type null, so a subclass using this must override
		// createTargetRequest, which builds from the type.
		super();
	}

	/**
	 * Creates a tool for an element type.
	 * 
	 * @param elementType the type of element created
	 */
	public CreationTool(IElementType elementType) {
		super();
		this.elementType = elementType;
	}

	/**
	 * @return the type of element created
	 */
	public IElementType getElementType() {
		return elementType;
	}

	/**
	 * The request creates the element and its view.
	 */
	protected Request createTargetRequest() {
		return new CreateViewAndElementRequest(getElementType());
	}

	/**
	 * Creates the shape at a location without a mouse gesture (e.g. from
	 * the keyboard): the current target, or else the diagram, gets the
	 * creation request at that location.
	 * 
	 * @param location where to put the shape, in the viewer's coordinates
	 */
	protected void createShapeAt(Point location) {
		// With no target under a mouse, the diagram contents take the request; with no viewer the
		// target stays null.
		if (getTargetEditPart() == null && getCurrentViewer() != null)
			setTargetEditPart(getCurrentViewer().getRootEditPart()
				.getContents());
		// Only a CreateRequest carries a location; other requests are sent without one.
		if (getTargetRequest() instanceof CreateRequest)
			((CreateRequest) getTargetRequest()).setLocation(location);
		setCurrentCommand(getCommand());
		// Button 0, since no mouse button is involved.
		performCreation(0);
	}
}
