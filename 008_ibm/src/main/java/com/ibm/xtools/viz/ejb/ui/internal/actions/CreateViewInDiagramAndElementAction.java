package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.ui.actions.CreateViewAndElementAction;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Supports creating elements in a graphical context that are semantic but not
 * visualized, ie elements that are part of the model, but not of the diagram.
 * Since they're not part of the diagram, they don't have View objects for user
 * interaction purposes, so trying to create normal visual edit parts for them
 * is impossible.
 * 
 * This class sets a ContextElement in a CreateViewAndElementRequest
 * before handing it off to the DiagramEditPart for processing.
 */
public class CreateViewInDiagramAndElementAction
		extends CreateViewAndElementAction {

	/**
	 * Constructor
	 * 
	 * @param workbenchPage
	 * @param type
	 * @param text
	 * @param id
	 */
	public CreateViewInDiagramAndElementAction(IWorkbenchPage workbenchPage,
			IElementType type, String text, String id) {
		super(workbenchPage, type, null, text, id);
	}

	/** Overridden to map the context elements */
	protected Command getCommand() {
		// Builds one creation request per selected edit part and sends it to the diagram edit
		// part, giving the selected element as the context.
		List selection = getSelectedObjects();
		CreateViewAndElementRequest request = (CreateViewAndElementRequest) getTargetRequest();
		CreateComponentElementRequest elementRequest = (CreateComponentElementRequest) request
			.getViewAndElementDescriptor().getElementDescriptor().getAdapter(
				createComponentElementRequestClass == null
					? (createComponentElementRequestClass = classForName("com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest")) //$NON-NLS-1$
					: createComponentElementRequestClass);

		CompoundCommand cc = new CompoundCommand();

		for (Iterator i = selection.iterator(); i.hasNext();) {
			Object next = i.next();
			if (next instanceof IGraphicalEditPart) {
				IGraphicalEditPart editpart = (IGraphicalEditPart) next;
				EObject context;
				// A diagram view uses its diagram as the context; any other view uses its resolved
				// semantic element.
				if (editpart.getView() instanceof IDiagramView)
					context = ((IDiagramView) editpart.getView()).getDiagram();
				else
					context = editpart.getView().resolveSemanticElement();
				if (context != null) {
					elementRequest.setContextElement(context);

					IGraphicalEditPart parent = getDiagramEditPart();

					// The location is set only for parts directly on the diagram; parts nested
					// deeper keep the request's own location.
					if (parent == editpart.getParent()) {
						// Force the new view's location to be near the
						// existing one.
						request.setLocation(getLocation(selection));
					}

					Command subcmd = parent.getCommand(request);

					if (subcmd != null)
						cc.add(subcmd);
				}
			}
		}

		// The command is unexecutable unless every selected object added a command, for example 3
		// selected but only 2 commands.
		return cc.isEmpty() || cc.size() != selection.size()
			? UnexecutableCommand.INSTANCE
			: cc;
	}

	/**
	 * Centres the new view horizontally over the union of the selected figures and places it
	 * VERT_OFFSET above their top.
	 */
	protected Point getLocation(List selectedObjects) {

		Point topLeft = new Point(0, 0);
		// Starts as an inverted box, so the first bounds set all four edges.
		Rect ll = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE,
			Integer.MIN_VALUE, Integer.MIN_VALUE);

		for (int i = 0; i < selectedObjects.size(); i++) {
			GraphicalEditPart part = (GraphicalEditPart) selectedObjects.get(i);
			ll = compoundRectangle(ll,
				(part.getFigure() instanceof PolylineConnectionEx)
					? ((PolylineConnectionEx) part.getFigure()).getSimpleBounds()
					: part.getFigure().getBounds());
		}

		topLeft = new Point((ll.x1 + ll.x2) / 2, ll.y1);
		// Place the new view above the selection.
		Dimension size = new Dimension(0, 0);
		Point location = new Point();
		location.x = topLeft.x;
		location.y = topLeft.y - size.height - VERT_OFFSET;

		// Use the right edge instead when there is no room above
		GraphicalEditPart part = (GraphicalEditPart) selectedObjects.get(0);
		// When the new view would go above the top edge inside a shape compartment or on the
		// diagram itself, it goes to the right of the first selected part instead.
		if (location.y < 0
			&& (part.getParent() instanceof ShapeCompartmentEditPart
				|| part.getParent() == getDiagramEditPart())) {
			location.y = topLeft.y;
			location.x = part.getFigure().getBounds().getRight().x
				+ VERT_OFFSET;
		}

		// Turns the point from figure-relative to absolute coordinates using the first selected
		// part's figure.
		part.getFigure().translateToAbsolute(location);
		return location;
	}

	/**
	 * Grows ll in place to include the bounds; null bounds leave it unchanged.
	 */
	private static Rect compoundRectangle(Rect ll, Rectangle figureBounds) {
		if (figureBounds == null)
			return ll;

		if (figureBounds.x + figureBounds.width > ll.x2)
			ll.x2 = figureBounds.x + figureBounds.width;

		if (figureBounds.y + figureBounds.height > ll.y2)
			ll.y2 = figureBounds.y + figureBounds.height;

		if (figureBounds.x < ll.x1)
			ll.x1 = figureBounds.x;

		if (figureBounds.y < ll.y1)
			ll.y1 = figureBounds.y;

		return ll;
	}

	private class Rect {
		public int x1, y1, x2, y2;

		Rect(int x1, int y1, int x2, int y2) {
			this.x1 = x1;
			this.y1 = y1;
			this.x2 = x2;
			this.y2 = y2;
		}

		public Rectangle toRectangle() {
			// Edges are inclusive, so x1 = 0 and x2 = 9 give a width of 10.
			return new Rectangle(x1, y1, x2 - x1 + 1, y2 - y1 + 1);
		}
	}

	/**
	 * 60 device pixels converted to logical units by the map mode.
	 */
	protected static final int VERT_OFFSET = MapMode.DPtoLP(60);

	/**
	 * Cached class used to look up the element request adapter.
	 */
	static Class createComponentElementRequestClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException exc) {
			// Failing to find the class is reported as a linkage error, not a checked exception.
			throw new NoClassDefFoundError(exc.getMessage());
		}
	}
}
