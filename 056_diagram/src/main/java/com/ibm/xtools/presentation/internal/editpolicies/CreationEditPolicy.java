package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SemanticCreateCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.figures.LayoutHelper;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.requests.SemanticWrapperRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Answers creation requests on a container: a {@link CreateViewRequest}
 * adds views of existing elements to the host's view; a
 * {@link CreateViewAndElementRequest} first creates the element through
 * the host's semantic edit policy, then its view.
 */
public class CreationEditPolicy
	extends AbstractEditPolicy {

	/**
	 * understandsRequest runs first, so the final cast only sees CreateViewRequests of type
	 * REQ_CREATE.
	 */
	public Command getCommand(Request request) {
		if (!understandsRequest(request))
			return null;
		// CreateViewAndElementRequest is checked first, since it is also a CreateViewRequest and
		// would otherwise get only views.
		if (request instanceof CreateViewAndElementRequest)
			return getCreateElementAndViewCommand((CreateViewAndElementRequest) request);
		return getCreateCommand((CreateViewRequest) request);
	}

	public boolean understandsRequest(Request request) {
		return RequestConstants.REQ_CREATE.equals(request.getType())
			&& request instanceof CreateViewRequest;
	}

	/**
	 * The host is the target of the requests it understands.
	 */
	public EditPart getTargetEditPart(Request request) {
		return understandsRequest(request) ? getHost() : null;
	}

	/**
	 * Returns the command creating the element and then its view.
	 * 
	 * @param request the request
	 * @return the command, or <code>null</code> if the element can't be
	 *         created here
	 */
	protected Command getCreateElementAndViewCommand(
			CreateViewAndElementRequest request) {
		CreateElementRequest createElementRequest = request
			.getViewAndElementDescriptor().getElementDescriptor()
			.getCreateElementRequest();
		// A context the request already names is kept; only a missing one defaults to the
		// container element.
		if (createElementRequest.getContextObject() == null)
			createElementRequest.setContextObject(getContainerElement());
		// The semantic request goes to the host itself, so whichever of its policies answers the
		// wrapper request builds the command.
		Command semanticCommand = getHost().getCommand(
			new SemanticWrapperRequest(createElementRequest));
		// If the element can't be created, no command is given at all, rather than views without
		// elements.
		if (semanticCommand == null || !semanticCommand.canExecute())
			return null;
		// The view command is built now, but the chain runs it only after the semantic command.
		Command viewCommand = getCreateCommand(request);
		// the new element is handed to its descriptor, where the view command finds it
		return viewCommand == null ? null : new EtoolsProxyCommand(
			new SemanticCreateCommand(request.getViewAndElementDescriptor()
				.getElementDescriptor(), semanticCommand)).chain(viewCommand);
	}

	/**
	 * @return where new elements go: the host's element, or, for a diagram
	 *         that shows no element (a class diagram), the element that owns
	 *         the diagram, or the diagram itself when nothing owns it (a
	 *         visualizer diagram, alone in its file)
	 */
	protected EObject getContainerElement() {
		// The host must be an IGraphicalEditPart.
		IGraphicalEditPart host = (IGraphicalEditPart) getHost();
		EObject element = host.resolveSemanticElement();
		// Only a diagram's host without an element falls back; any other host without an element
		// gives null.
		if (element == null && host.getView() instanceof IDiagramView) {
			Diagram diagram = ((IDiagramView) host.getView()).getDiagram();
			element = diagram.eContainer();
			// A diagram held in an annotation belongs to the annotated element.
			if (element instanceof EAnnotation)
				element = ((EAnnotation) element).getEModelElement();
			if (element == null)
				element = diagram;
		}
		return element;
	}

	/**
	 * Returns the command adding the requested views to the host's view.
	 * 
	 * @param request the request
	 * @return the command, or <code>null</code> if the host has no
	 *         container view
	 */
	protected Command getCreateCommand(CreateViewRequest request) {
		IView view = ((IGraphicalEditPart) getHost()).getView();
		// A host whose view isn't a container view can't take new views.
		if (!(view instanceof IContainerView))
			return null;
		Point location = null;
		// location stays null when the request has none or the host isn't graphical; no position
		// is then set on the new views.
		if (request.getLocation() != null
			&& getHost() instanceof org.eclipse.gef.GraphicalEditPart) {
			IFigure pane = ((org.eclipse.gef.GraphicalEditPart) getHost())
				.getContentPane();
			// A copy, so translating it leaves the request's location unchanged.
			location = request.getLocation().getCopy();
			// From absolute coordinates into coordinates relative to the content pane.
			pane.translateToRelative(location);
			// a request without a location (UNDEFINED) gets a free spot of the container
			if (LayoutHelper.UNDEFINED.getLocation().equals(request.getLocation())) {
				// The empty body overrides nothing.
				LayoutHelper helper = new LayoutHelper() {/* its default placing */};
				// Asks for a free OFFSET by OFFSET spot in the pane, starting from the helper's
				// reference position.
				location = helper.validatePosition(pane, new Rectangle(helper
					.getReferencePosition(pane), new Dimension(OFFSET, OFFSET)));
			}
		}
		return new CreateViewsCommand((IContainerView) view, request
			.getViewDescriptors(), location);
	}

	/** The offset between views created together. */
	static final int OFFSET = MapMode.DPtoLP(20);

	/**
	 * Creates node views in a container, in a write of the editing domain;
	 * undone by destroying them.
	 */
	private static class CreateViewsCommand
		extends Command {

		/** The container. */
		private final IContainerView container;

		/** The descriptors of the views to create. */
		private final List descriptors;

		/** The views created. */
		private final List created = new ArrayList();

		/** Where to put the first view, or <code>null</code>. */
		private final Point location;

		/**
		 * The descriptors list is kept as given, so the views created are handed back to the
		 * request's own descriptors.
		 */
		CreateViewsCommand(IContainerView container, List descriptors,
				Point location) {
			super("Create View"); //$NON-NLS-1$
			this.container = container;
			this.descriptors = descriptors;
			this.location = location;
		}

		public boolean canExecute() {
			// Can't run once the container is invalid or when there is nothing to create.
			return container.isValid() && !descriptors.isEmpty();
		}

		public void execute() {
			// All views are created within one write on the container.
			ViewWriter.write(container, new MRunnable() {

				public Object run() {
					// Cleared so that a redo, which runs execute again, doesn't keep the views of
					// the undone run.
					created.clear();
					for (Iterator i = descriptors.iterator(); i.hasNext();) {
						CreateViewRequest.ViewDescriptor d = (CreateViewRequest.ViewDescriptor) i
							.next();
						// an element whose creation was cancelled or failed gets no view
						if (d instanceof CreateViewAndElementRequest.ViewAndElementDescriptor
							&& ((CreateViewAndElementRequest.ViewAndElementDescriptor) d)
								.getElementDescriptor().getElement() == null)
							continue;
						IView v = ViewService.getInstance().createNodeView(
							d.getElementAdapter(), container,
							d.getSemanticHint(), d.getIndex());
						// The descriptor gets the view, or null when the service created none.
						d.setView(v);
						if (v != null) {
							// Views step diagonally by OFFSET per view already created: at
							// location (100, 100), the third view goes to (100 + 2 * OFFSET, 100 +
							// 2 * OFFSET). Skipped descriptors and null views don't advance the
							// step.
							if (location != null)
								place(v, location.x + created.size() * OFFSET,
									location.y + created.size() * OFFSET);
							created.add(v);
						}
					}
					return null;
				}
			});
		}

		/**
		 * Sets a view's position, when it has one.
		 */
		private void place(IView v, int x, int y) {
			// Only views with an x position are placed; y is set whenever x is supported, without
			// its own check.
			if (v.isPropertySupported(Properties.ID_POSITIONX)) {
				v.setPropertyValue(Properties.ID_POSITIONX, new Integer(x));
				v.setPropertyValue(Properties.ID_POSITIONY, new Integer(y));
			}
		}

		public void undo() {
			ViewWriter.write(container, new MRunnable() {

				public Object run() {
					// Destroys only the views of the last execute; created is cleared by the next
					// execute, not here.
					for (Iterator i = created.iterator(); i.hasNext();)
						((IView) i.next()).destroy();
					return null;
				}
			});
		}

		public void redo() {
			// Redo creates new views through the service and hands them to the descriptors; the
			// destroyed ones aren't restored.
			execute();
		}
	}
}
