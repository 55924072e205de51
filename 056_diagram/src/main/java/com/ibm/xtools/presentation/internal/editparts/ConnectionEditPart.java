package com.ibm.xtools.presentation.internal.editparts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RelativeBendpoint;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.gef.internal.figures.RectilinearRouter;
import com.ibm.xtools.notation.Bendpoints;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.RelativeBendpoints;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.editpolicies.ConnectorEditPolicy;
import com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.listener.PropertyChangeNotifier;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.services.editpolicy.EditPolicyService;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramEditDomain;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a connector view: a connection between two edit parts,
 * routed as the view says, with its labels as children.
 */
public abstract class ConnectionEditPart
	extends AbstractConnectionEditPart
	implements IGraphicalEditPart, PropertyChangeListener {

	/** Id of the listener on the notation view. */
	protected static final String NOTATION_LISTENER = "NotationListener"; //$NON-NLS-1$

	/** Id of the listener on the semantic element. */
	protected static final String SEMANTIC_LISTENER = "SemanticListener"; //$NON-NLS-1$

	/** The shared behaviour. */
	private final EditPartSupport support = new EditPartSupport(this);

	/**
	 * Creates an edit part for a connector view.
	 * 
	 * @param view the view
	 */
	public ConnectionEditPart(IConnectorView view) {
		setModel(view);
	}

	public IView getView() {
		return (IView) getModel();
	}

	/**
	 * @return the connector view
	 */
	public IConnectorView getConnectorView() {
		return (IConnectorView) getModel();
	}

	/**
	 * @return the semantic type (hint) of the view
	 */
	public String getSemanticType() {
		return getView() == null ? null : getView().getSemanticType();
	}

	public IPrimaryView getPrimaryView() {
		return support.getPrimaryView();
	}

	public EObject resolveSemanticElement() {
		return support.resolveSemanticElement();
	}

	/**
	 * @return the view the connector ends at, or <code>null</code>
	 */
	protected Object getModelTarget() {
		return getConnectorView() == null ? null : getConnectorView()
			.getTargetView();
	}

		public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return support.getChildBySemanticHint(semanticHint);
	}

	/**
	 * A connection is its own top graphic only when it is one; connections
	 * answer the nearest top graphic above them.
	 */
	public TopGraphicEditPart getTopGraphicEditPart() {
		// Starts at the parent, so it never answers this part; it answers null when no top graphic
		// is above.
		for (EditPart ep = getParent(); ep != null; ep = ep.getParent()) {
			if (ep instanceof TopGraphicEditPart)
				return (TopGraphicEditPart) ep;
		}
		return null;
	}

	public IGraphicalEditPart findEditPart(IGraphicalEditPart epBegin,
			EObject theElement) {
		return EditPartSupport.findEditPart(epBegin, theElement);
	}

	public Object getPropertyValue(Object id) {
		return support.getPropertyValue(id);
	}

	public void setPropertyValue(Object id, Object value) {
		support.setPropertyValue(id, value);
	}

	/**
	 * Sets a property from the property sheet.
	 * 
	 * @param id a property id
	 * @param value the new value
	 */
	public void setPropertyDescriptorValue(Object id, Object value) {
		setPropertyValue(id, value);
	}

	public IDiagramEditDomain getDiagramEditDomain() {
		return support.getDiagramEditDomain();
	}

	public MEditingDomain getEditingDomain() {
		return support.getEditingDomain();
	}

	public boolean isEditModeEnabled() {
		return support.isEditModeEnabled();
	}

	public void disableEditMode() {
		support.setEditMode(false);
	}

	public void enableEditMode() {
		support.setEditMode(true);
	}

	/**
	 * Returns no command while editing is off.
	 */
	public Command getCommand(Request request) {
		if (!isEditModeEnabled())
			return null;
		return super.getCommand(request);
	}

	/**
	 * Adapts to the view, the notation view and the semantic element.
	 */
	public Object getAdapter(Class key) {
		// The model is tried first, so asking for IView or IConnectorView answers the model
		// itself.
		if (getModel() != null && key.isInstance(getModel()))
			return getModel();
		if (key == View.class && getView() != null)
			return getView().getNotationView();
		if (key == EObject.class)
			return resolveSemanticElement();
		return super.getAdapter(key);
	}

	/**
	 * The figure is the connection figure.
	 */
	protected IFigure createFigure() {
		return createConnectionFigure();
	}

	/**
	 * Creates the connection figure; a plain polyline by default.
	 * 
	 * @return the figure
	 */
	protected Connection createConnectionFigure() {
		return new PolylineConnectionEx();
	}

	/**
	 * Installs the default edit policies, then those of the edit policy
	 * providers.
	 */
	protected final void createEditPolicies() {
		// Defaults go first; the provider policies are installed after them, so one under the same
		// role replaces the default.
		createDefaultEditPolicies();
		EditPolicyService.getInstance().createEditPolicies(this);
	}

	/**
	 * Installs the edit policies every connection has (its element answers
	 * semantic requests, such as its deletion from the project; Delete
	 * removes its view); subclasses extend it.
	 */
	protected void createDefaultEditPolicies() {
		installEditPolicy("SemanticPolicy", new SemanticEditPolicy()); //$NON-NLS-1$
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new ConnectorEditPolicy());
	}

	public void activate() {
		// The early return keeps a second activation from adding the listeners and registering
		// with the viewer twice.
		if (isActive())
			return;
		addNotationalListeners();
		addSemanticListeners();
		support.registerWithViewer();
		super.activate();
	}

	public void deactivate() {
		if (!isActive())
			return;
		// Undoes activate in reverse order, then drops any remaining listener filters and the
		// font.
		super.deactivate();
		support.unregisterWithViewer();
		removeSemanticListeners();
		removeNotationalListeners();
		support.removeAllListenerFilters();
		support.releaseFont();
	}

	/**
	 * Listens to the notation view.
	 */
	protected void addNotationalListeners() {
		// No listener is added when there is no notation view; removeNotationalListeners is still
		// called by deactivate.
		if (getView() != null && getView().getNotationView() != null)
			addListenerFilter(NOTATION_LISTENER, this, PresentationListener
				.getNotifier(getView().getNotationView()));
	}

	/**
	 * Stops listening to the notation view.
	 */
	protected void removeNotationalListeners() {
		removeListenerFilter(NOTATION_LISTENER);
	}

	/**
	 * Listens to the semantic element.
	 */
	protected void addSemanticListeners() {
		EObject element = resolveSemanticElement();
		if (element != null)
			addListenerFilter(SEMANTIC_LISTENER, this, PresentationListener
				.getNotifier(element));
	}

	/**
	 * Stops listening to the semantic element.
	 */
	protected void removeSemanticListeners() {
		removeListenerFilter(SEMANTIC_LISTENER);
	}

	/**
	 * Listens to a notifier under an id.
	 * 
	 * @param filterId the id
	 * @param listener the listener
	 * @param notifier the notifier
	 */
	protected void addListenerFilter(String filterId,
			PropertyChangeListener listener, PropertyChangeNotifier notifier) {
		support.addListenerFilter(filterId, listener, notifier);
	}

	/**
	 * Stops the listener of an id.
	 * 
	 * @param filterId the id
	 */
	protected void removeListenerFilter(String filterId) {
		support.removeListenerFilter(filterId);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// Events that arrive while inactive, e.g. after deactivate, are ignored.
		if (!isActive())
			return;
		if (evt instanceof NotificationEvent)
			handleNotificationEvent((NotificationEvent) evt);
		else
			handlePropertyChangeEvent(evt);
	}

	/**
	 * Handles a model notification; by default as a property change.
	 * 
	 * @param event the notification
	 */
	protected void handleNotificationEvent(NotificationEvent event) {
		handlePropertyChangeEvent(event);
	}

	/**
	 * Refreshes what a change touches.
	 * 
	 * @param evt the change
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		if (Properties.ID_CHILDREN.equals(property))
			refreshChildren();
		else if (Properties.ID_ISVISIBLE.equals(property))
			refreshVisibility();
		else if (Properties.ID_ROUTING.equals(property))
			refreshRouterChange();
		else
			refreshVisuals();
	}

	/**
	 * The children are the visible labels of the connector.
	 */
	protected List getModelChildren() {
		// Without a view there are no children; labels that are not visible get no edit part.
		if (getView() == null)
			return Collections.EMPTY_LIST;
		return GraphicalEditPart.visibleOnly(getView().getChildren());
	}

	/**
	 * Refreshes visibility, colours, font and router.
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshVisibility();
		support.refreshColors(getFigure());
		support.refreshFont(getFigure());
		// Runs before refreshBendpoints, because that method only installs a router when none is
		// set; this way the view's routing choice wins.
		refreshRouterChange();
		refreshBendpoints();
	}

	/**
	 * Routes the connection through the bendpoints stored in the notation
	 * edge, each kept relative to the two ends.
	 */
	protected void refreshBendpoints() {
		View view = getView() == null ? null : getView().getNotationView();
		// With no view, or a notation view that is not an edge, the current routing constraint is
		// left as it is.
		if (!(view instanceof Edge))
			return;
		Bendpoints stored = ((Edge) view).getBendpoints();
		// A null or non-relative Bendpoints yields no points, and so an empty constraint.
		List points = stored instanceof RelativeBendpoints ? ((RelativeBendpoints) stored)
			.getPoints()
			: Collections.EMPTY_LIST;
		List constraint = new ArrayList(points.size());
		for (int i = 0; i < points.size(); i++) {
			com.ibm.xtools.notation.datatype.RelativeBendpoint p = (com.ibm.xtools.notation.datatype.RelativeBendpoint) points
				.get(i);
			RelativeBendpoint bendpoint = new RelativeBendpoint(
				getConnectionFigure());
			bendpoint.setRelativeDimensions(new Dimension(p.getSourceX(), p
				.getSourceY()), new Dimension(p.getTargetX(), p.getTargetY()));
			// Weights spread evenly between the ends and are never 0 or 1: with two points they
			// are 1/3 and 2/3. The float cast keeps the division from being integer division,
			// which would give 0.
			bendpoint.setWeight((i + 1) / ((float) points.size() + 1));
			constraint.add(bendpoint);
		}
		// A bendpoint router is installed only when there are points and no real router is set, so
		// a router chosen by refreshRouterChange (e.g. rectilinear) is kept.
		if (!constraint.isEmpty()
			&& (getConnectionFigure().getConnectionRouter() == null || getConnectionFigure()
				.getConnectionRouter() == ConnectionRouter.NULL))
			getConnectionFigure().setConnectionRouter(
				new BendpointConnectionRouter());
		// Set even when empty, so bendpoints removed from the edge also leave the figure.
		getConnectionFigure().setRoutingConstraint(constraint);
	}

	/**
	 * Shows or hides the connection as the view says.
	 */
	protected void refreshVisibility() {
		if (getView() != null)
			setVisibility(getView().isVisible());
	}

	/**
	 * Shows or hides the connection.
	 * 
	 * @param vis <code>true</code> to show
	 */
	protected void setVisibility(boolean vis) {
		// Deselects before hiding, so a hidden connection does not stay selected.
		if (!vis && getSelected() != SELECTED_NONE && getViewer() != null)
			getViewer().deselect(this);
		getFigure().setVisible(vis);
	}

	/**
	 * Sets the router the view's routing asks for: rectilinear, or through
	 * the bendpoints.
	 */
	protected void refreshRouterChange() {
		Object routing = getPropertyValue(Properties.ID_ROUTING);
		ConnectionRouter router = null;
		// Case-insensitive substring match on the value's string form: "Rectilinear" and
		// "RECTILINEAR" both select the rectilinear router.
		if (routing != null
			&& routing.toString().toLowerCase().indexOf("rectilinear") >= 0) //$NON-NLS-1$
			router = new RectilinearRouter();
		// The router is replaced only when its kind changes: an existing rectilinear router is
		// kept, and leaving rectilinear falls back to a bendpoint router. Any other router stays
		// while the routing is not rectilinear.
		if (router != null
			&& !(getConnectionFigure().getConnectionRouter() instanceof RectilinearRouter))
			getConnectionFigure().setConnectionRouter(router);
		else if (router == null
			&& getConnectionFigure().getConnectionRouter() instanceof RectilinearRouter)
			getConnectionFigure().setConnectionRouter(
				new BendpointConnectionRouter());
	}

	/**
	 * @return the edit part of the diagram, the root's contents
	 */
	public DiagramEditPart getDiagramEditPart() {
		if (getViewer() == null)
			return null;
		EditPart contents = getViewer().getContents();
		return contents instanceof DiagramEditPart ? (DiagramEditPart) contents
			: null;
	}

	/**
	 * @return the connection figure
	 */
	public IFigure getContentPane() {
		return getFigure();
	}
}
