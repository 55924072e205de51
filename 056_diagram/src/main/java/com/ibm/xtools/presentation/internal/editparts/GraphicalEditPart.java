package com.ibm.xtools.presentation.internal.editparts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

import com.ibm.xtools.common.ui.services.properties.internal.extended.IExtendedPropertySource;
import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertySource;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.listener.PropertyChangeNotifier;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.requests.ChangePropertyValueRequest;
import com.ibm.xtools.presentation.internal.services.editpolicy.EditPolicyService;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramEditDomain;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.presentation.internal.view.ILabelView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The base of the diagram's graphical edit parts. Its model is a view; it
 * listens to the notation view (and the semantic element) while active,
 * refreshes its figure from the view's properties, and places its
 * children's figures in its content pane.
 */
public abstract class GraphicalEditPart
	extends AbstractGraphicalEditPart
	implements IGraphicalEditPart, PropertyChangeListener {

	/** Id of the listener on the notation view. */
	protected static final String NOTATION_LISTENER = "NotationListener"; //$NON-NLS-1$

	/** Id of the listener on the semantic element. */
	protected static final String SEMANTIC_LISTENER = "SemanticListener"; //$NON-NLS-1$

	/** The appearance properties. */
	private static final String[] APPEARANCE_PROPERTIES = {
		Properties.ID_FILLCOLOR, Properties.ID_LINECOLOR,
		Properties.ID_FONTCOLOR, Properties.ID_FONTNAME,
		Properties.ID_FONTSIZE, Properties.ID_FONTBOLD,
		Properties.ID_FONTITALIC};

	/** The property source, made on first use. */
	private IExtendedPropertySource propertySource;

	/** The shared behaviour. */
	private final EditPartSupport support = new EditPartSupport(this);

	/**
	 * Creates an edit part for a view.
	 * 
	 * @param view the view
	 */
	public GraphicalEditPart(IView view) {
		setModel(view);
	}

	/**
	 * @see IGraphicalEditPart#getView()
	 */
	public IView getView() {
		return (IView) getModel();
	}

	/**
	 * @return the semantic type (hint) of the view
	 */
	protected String getSemanticType() {
		return getView() == null ? null : getView().getSemanticType();
	}

	/**
	 * @see IGraphicalEditPart#getPrimaryView()
	 */
	public IPrimaryView getPrimaryView() {
		return support.getPrimaryView();
	}

	/**
	 * @see IGraphicalEditPart#resolveSemanticElement()
	 */
	public EObject resolveSemanticElement() {
		return support.resolveSemanticElement();
	}

	/**
	 * @see IGraphicalEditPart#getChildBySemanticHint(String)
	 */
	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return support.getChildBySemanticHint(semanticHint);
	}

	/**
	 * @see IGraphicalEditPart#getTopGraphicEditPart()
	 */
	public TopGraphicEditPart getTopGraphicEditPart() {
		for (EditPart ep = this; ep != null; ep = ep.getParent()) {
			if (ep instanceof TopGraphicEditPart)
				return (TopGraphicEditPart) ep;
		}
		return null;
	}

	/**
	 * @see IGraphicalEditPart#findEditPart(IGraphicalEditPart, EObject)
	 */
	public IGraphicalEditPart findEditPart(IGraphicalEditPart epBegin,
			EObject theElement) {
		return EditPartSupport.findEditPart(epBegin, theElement);
	}

	/**
	 * @see IGraphicalEditPart#getPropertyValue(Object)
	 */
	public Object getPropertyValue(Object id) {
		return support.getPropertyValue(id);
	}

	/**
	 * @see IGraphicalEditPart#setPropertyValue(Object, Object)
	 */
	public void setPropertyValue(Object id, Object value) {
		support.setPropertyValue(id, value);
	}

	/**
	 * @see IGraphicalEditPart#getDiagramEditDomain()
	 */
	public IDiagramEditDomain getDiagramEditDomain() {
		return support.getDiagramEditDomain();
	}

	/**
	 * @see IGraphicalEditPart#getEditingDomain()
	 */
	public MEditingDomain getEditingDomain() {
		return support.getEditingDomain();
	}

	/**
	 * @see IGraphicalEditPart#isEditModeEnabled()
	 */
	public boolean isEditModeEnabled() {
		return support.isEditModeEnabled();
	}

	/**
	 * @see IGraphicalEditPart#disableEditMode()
	 */
	public void disableEditMode() {
		support.setEditMode(false);
	}

	/**
	 * @see IGraphicalEditPart#enableEditMode()
	 */
	public void enableEditMode() {
		support.setEditMode(true);
	}

	/**
	 * Returns no command while editing is off; otherwise asks the edit
	 * policies. A property change no policy answers sets the view's
	 * property.
	 */
	public Command getCommand(Request request) {
		// While editing is off, every request gets no command. This includes open requests and
		// property changes, so performRequest's open branch then does nothing.
		if (!isEditModeEnabled())
			return null;
		Command command = super.getCommand(request);
		// This is only a fallback when no edit policy answered the change. A policy's command for
		// ChangePropertyValueRequest always takes precedence over setting the view's property
		// directly.
		if (command == null && request instanceof ChangePropertyValueRequest) {
			ChangePropertyValueRequest change = (ChangePropertyValueRequest) request;
			command = new EtoolsProxyCommand(new SetPropertyCommand(getView(),
				change.getPropertyID(), change.getPropertyName(), change
					.getValue()));
		}
		return command;
	}

	/**
	 * @return the property source of this part for the property sheet: its
	 *         descriptors map to this part
	 */
	public IExtendedPropertySource getPropertySource() {
		// The property source is made once, on first use, and then kept. Every later call returns
		// the same object.
		if (propertySource == null)
			propertySource = new PropertySource(this);
		return propertySource;
	}

	/**
	 * Adds this part's property descriptors (each mapped to this part);
	 * none by default.
	 * 
	 * @param descriptors descriptor to owning edit part
	 */
	public void fillPropertyDescriptors(Map descriptors) {
		// none by default
	}

	/**
	 * @param id a property id
	 * @return the value of the property for the property sheet
	 */
	public Object getPropertyDescriptorValue(Object id) {
		return getPropertyValue(id);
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

	/**
	 * Records the appearance properties (colours and font) of this part and
	 * its children, as a dictionary per semantic type, e.g. to apply them
	 * to other parts of the same type.
	 * 
	 * @param properties semantic type to {@link Dictionary} of values
	 */
	public void fillAppearancePropertiesMap(Map properties) {
		String type = getSemanticType();
		if (type != null) {
			// An existing dictionary for the type is merged into rather than replaced. Parts of
			// the same type visited later overwrite earlier values property by property.
			Dictionary local = (Dictionary) properties.get(type);
			if (local == null)
				local = new Hashtable();
			for (int i = 0; i < APPEARANCE_PROPERTIES.length; i++) {
				Object value = getPropertyValue(APPEARANCE_PROPERTIES[i]);
				// Null values are skipped, so a property a part lacks never erases one recorded
				// from another part of that type.
				if (value != null)
					local.put(APPEARANCE_PROPERTIES[i], value);
			}
			// A dictionary new to the map is stored only if it got values, so types without
			// appearance properties leave no empty entry.
			if (!local.isEmpty())
				properties.put(type, local);
		}
		// A part is recorded before its children. A child of the same semantic type therefore
		// overwrites its parent's values.
		for (Iterator i = getChildren().iterator(); i.hasNext();) {
			Object child = i.next();
			if (child instanceof GraphicalEditPart)
				((GraphicalEditPart) child).fillAppearancePropertiesMap(properties);
		}
	}

	/**
	 * Adapts to the view, the notation view and the semantic element.
	 */
	public Object getAdapter(Class key) {
		// The first matching rule wins. A key the model itself is an instance of returns the
		// model, before the notation view or semantic element is looked at.
		if (getModel() != null && key.isInstance(getModel()))
			return getModel();
		if (key == View.class && getView() != null)
			return getView().getNotationView();
		if (key == EObject.class)
			return resolveSemanticElement();
		return super.getAdapter(key);
	}

	/**
	 * Installs the default edit policies, then those of the edit policy
	 * providers.
	 */
	protected final void createEditPolicies() {
		// The defaults are installed first, so the edit policy providers run with them already in
		// place.
		createDefaultEditPolicies();
		EditPolicyService.getInstance().createEditPolicies(this);
	}

	/**
	 * Installs the edit policies every part of this kind has. Subclasses
	 * extend it.
	 */
	protected void createDefaultEditPolicies() {
		// none by default
	}

	/**
	 * Starts listening to the model.
	 */
	public void activate() {
		// Calling this twice has no effect. Listeners go on before super.activate() sets the part
		// active, and propertyChange ignores anything arriving until then.
		if (isActive())
			return;
		addNotationalListeners();
		addSemanticListeners();
		support.registerWithViewer();
		super.activate();
	}

	/**
	 * Stops listening to the model.
	 */
	public void deactivate() {
		if (!isActive())
			return;
		// This runs in the reverse order of activate. The part is inactive first, so events
		// arriving while listeners are removed are ignored. The font is released last.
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
		// No listener is added without a view or a notation view. The remove method still runs
		// harmlessly under the same id.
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
		// The semantic element is resolved once, at activation. If none resolves, no semantic
		// listener is added.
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
	 * Listens to a notifier under an id (replacing a listener of that id).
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

	/**
	 * Dispatches a change: model notifications go to
	 * {@link #handleNotificationEvent(NotificationEvent)}, others to
	 * {@link #handlePropertyChangeEvent(PropertyChangeEvent)}.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Events delivered after deactivation, or before activation completes, are dropped.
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
		// a part whose property change handling hands the notification back
		// here has handled it already
		if (handling == event)
			return;
		handling = event;
		// The finally clears the guard even if handling throws. Otherwise a later delivery of the
		// same event would be wrongly skipped.
		try {
			handlePropertyChangeEvent(event);
		} finally {
			handling = null;
		}
	}

	/** The notification being handled as a property change, or null. */
	private NotificationEvent handling;

	/**
	 * Refreshes what a property change touches: the children, the
	 * connections, the visibility, or else the visuals.
	 * 
	 * @param evt the change
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		// Only these four properties get a narrow refresh. Any other property, including unknown
		// ones, refreshes all visuals.
		if (Properties.ID_CHILDREN.equals(property))
			refreshChildren();
		else if (Properties.ID_SOURCECONNECTIONS.equals(property))
			refreshSourceConnections();
		else if (Properties.ID_TARGETCONNECTIONS.equals(property))
			refreshTargetConnections();
		else if (Properties.ID_ISVISIBLE.equals(property))
			refreshVisibility();
		else
			refreshVisuals();
	}

	/**
	 * The model children are the visible children of the view.
	 */
	protected List getModelChildren() {
		// The immutable empty list returned here must not be changed by callers.
		if (getView() == null)
			return Collections.EMPTY_LIST;
		return visibleOnly(getView().getChildren());
	}

	/**
	 * The source connections are the view's visible source connectors that
	 * the viewer draws.
	 */
	protected List getModelSourceConnections() {
		if (getView() == null)
			return Collections.EMPTY_LIST;
		// visibleOnly returns a new list, so drawnOnly's removals never touch the view's own
		// connector list.
		return drawnOnly(visibleOnly(getView().getSourceConnectors()));
	}

	/**
	 * The target connections are the view's visible target connectors that
	 * the viewer draws.
	 */
	protected List getModelTargetConnections() {
		if (getView() == null)
			return Collections.EMPTY_LIST;
		return drawnOnly(visibleOnly(getView().getTargetConnectors()));
	}

	/**
	 * Leaves out of a list the connectors that have no edit part and that the
	 * viewer's factory makes none for (a connector of no relationship).
	 */
	private List drawnOnly(List connectors) {
		for (Iterator i = connectors.iterator(); i.hasNext();) {
			Object c = i.next();
			// A connector that already has a part is kept without asking the factory. Otherwise a
			// part is created only to test for one, and then it is discarded.
			if (getViewer().getEditPartRegistry().get(c) == null
				&& getViewer().getEditPartFactory().createEditPart(this, c) == null)
				i.remove();
		}
		return connectors;
	}

	/**
	 * Keeps the visible views of a list.
	 */
	static List visibleOnly(List views) {
		List result = new ArrayList(views.size());
		for (Iterator i = views.iterator(); i.hasNext();) {
			Object v = i.next();
			// Entries that are not IView are kept, since only views carry a visibility.
			if (!(v instanceof IView) || ((IView) v).isVisible())
				result.add(v);
		}
		return result;
	}

	/**
	 * Adds a child's figure to the pane {@link #getContentPaneFor} names.
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		IFigure child = ((org.eclipse.gef.GraphicalEditPart) childEditPart)
			.getFigure();
		IFigure pane = childEditPart instanceof IGraphicalEditPart ? getContentPaneFor((IGraphicalEditPart) childEditPart)
			: getContentPane();
		// Children may sit in different panes, so a child's index can exceed this pane's size. -1
		// then appends the figure at the end.
		if (index > pane.getChildren().size())
			index = -1;
		pane.add(child, index);
	}

	/**
	 * Removes a child's figure from its pane.
	 */
	protected void removeChildVisual(EditPart childEditPart) {
		IFigure child = ((org.eclipse.gef.GraphicalEditPart) childEditPart)
			.getFigure();
		// The figure is removed from whatever parent it has, matching getContentPaneFor's choice
		// of pane. A detached figure is left alone.
		if (child.getParent() != null)
			child.getParent().remove(child);
	}

	/**
	 * Returns the pane a child's figure goes in; the content pane by
	 * default.
	 * 
	 * @param editPart the child
	 * @return the pane
	 */
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		return getContentPane();
	}

	/**
	 * @return whether a note may be attached to this part; yes by default
	 */
	public boolean canAttachNote() {
		return true;
	}

	/**
	 * Sets the foreground (line) colour of the figure.
	 * 
	 * @param color the colour
	 */
	protected void setForegroundColor(org.eclipse.swt.graphics.Color color) {
		getFigure().setForegroundColor(color);
	}

	/**
	 * Sets the background (fill) colour of the figure.
	 * 
	 * @param color the colour
	 */
	protected void setBackgroundColor(org.eclipse.swt.graphics.Color color) {
		getFigure().setBackgroundColor(color);
	}

	/**
	 * Refreshes the visibility, colours and font from the view.
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshVisibility();
		support.refreshColors(getFigure());
		refreshFont();
	}

	/**
	 * Shows or hides the figure as the view says.
	 */
	protected void refreshVisibility() {
		if (getView() != null)
			setVisibility(getView().isVisible());
	}

	/**
	 * Shows or hides the figure.
	 * 
	 * @param vis <code>true</code> to show
	 */
	protected void setVisibility(boolean vis) {
		// A part being hidden is deselected first, so no invisible part stays selected.
		// revalidate() makes the layout account for the change.
		if (!vis && getSelected() != SELECTED_NONE && getViewer() != null)
			getViewer().deselect(this);
		getFigure().setVisible(vis);
		getFigure().revalidate();
	}

	/**
	 * Sets the figure's font from the view.
	 */
	protected void refreshFont() {
		org.eclipse.swt.graphics.FontData fontData = support.getFontData();
		if (fontData != null)
			setFont(fontData);
	}

	/**
	 * Sets the figure's font; subclasses adjust the font data (e.g. bold,
	 * italic) before they pass it on.
	 * 
	 * @param fontData the font's name, height and style
	 */
	protected void setFont(org.eclipse.swt.graphics.FontData fontData) {
		support.setFont(getFigure(), fontData);
	}

	/**
	 * @return the view of the diagram this part is in, or
	 *         <code>null</code>
	 */
	public IDiagramView getDiagramView() {
		return getView() == null ? null : getView().getDiagramView();
	}

	/**
	 * A direct edit request starts editing in place while editing is on; an
	 * open request (a double click) runs the command of the part's policies.
	 */
	public void performRequest(Request request) {
		// A direct edit is ignored while editing is off. An open request's command is executed
		// directly rather than put on a command stack.
		if (RequestConstants.REQ_DIRECT_EDIT.equals(request.getType())) {
			if (isEditModeEnabled())
				performDirectEditRequest(request);
		} else if (RequestConstants.REQ_OPEN.equals(request.getType())) {
			Command command = getCommand(request);
			if (command != null && command.canExecute())
				command.execute();
		} else {
			super.performRequest(request);
		}
	}

	/**
	 * Hands the request on to the part of the view's primary child, which
	 * edits its text in place; nothing where there is none.
	 * 
	 * @param request the direct edit request
	 */
	protected void performDirectEditRequest(Request request) {
		EditPart part = getPrimaryChildEditPart();
		if (part != null)
			part.performRequest(request);
	}

	/**
	 * A direct edit is understood too where the part of the view's primary
	 * child understands it.
	 */
	public boolean understandsRequest(Request request) {
		if (super.understandsRequest(request))
			return true;
		EditPart part = RequestConstants.REQ_DIRECT_EDIT.equals(request
			.getType()) ? getPrimaryChildEditPart() : null;
		return part != null && part.understandsRequest(request);
	}

	/**
	 * @return the part of the view's primary child (the text that stands for
	 *         a shape, e.g. its name or a note's body, or a label's last text,
	 *         its name below a stereotype), or <code>null</code>
	 */
	private EditPart getPrimaryChildEditPart() {
		// A shape view uses its primary child. A label view with children uses its last child
		// instead, overriding that.
		IView child = getView() instanceof IShapeView ? ((IShapeView) getView())
			.getPrimaryChild() : null;
		if (getView() instanceof ILabelView && !getView().getChildren().isEmpty())
			child = (IView) getView().getChildren().get(getView().getChildren().size() - 1);
		Object part = child == null || getViewer() == null ? null : getViewer()
			.getEditPartRegistry().get(child);
		// This part itself is never returned, so performDirectEditRequest and understandsRequest
		// cannot hand a request back to themselves and recurse.
		return part instanceof EditPart && part != this ? (EditPart) part : null;
	}

	/**
	 * Makes the parent recreate this part (e.g. when its figure must change
	 * kind).
	 */
	protected void handleMajorSemanticChange() {
		if (getParent() instanceof GraphicalEditPart)
			((GraphicalEditPart) getParent()).recreateChild(this);
	}

	/**
	 * Replaces a child by a new part for the same model.
	 */
	void recreateChild(EditPart child) {
		// removeChild drops only the part. The model still appears in getModelChildren, so
		// refreshChildren creates a new part for it.
		if (!getChildren().contains(child))
			return;
		removeChild(child);
		refreshChildren();
	}

	/**
	 * @return the edit part of the diagram, the root's contents
	 */
	public DiagramEditPart getDiagramEditPart() {
		if (getViewer() == null || getViewer().getContents() == null)
			return null;
		EditPart contents = getViewer().getContents();
		return contents instanceof DiagramEditPart ? (DiagramEditPart) contents
			: null;
	}

	/**
	 * @return whether the children follow the model: a canonical edit policy
	 *         is installed (role <code>"Canonical"</code>) and active
	 */
	public boolean isCanonical() {
		// The role key must match the one the canonical policy was installed under, or this
		// reports false.
		Object policy = getEditPolicy("Canonical"); //$NON-NLS-1$
		return policy instanceof CanonicalEditPolicy
			&& ((CanonicalEditPolicy) policy).isActive();
	}
}
