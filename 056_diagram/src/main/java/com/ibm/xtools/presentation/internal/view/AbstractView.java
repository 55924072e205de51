package com.ibm.xtools.presentation.internal.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.Style;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.listener.PropertyChangeNotifier;
import com.ibm.xtools.presentation.internal.services.view.ViewService;

/**
 * The base of the views: wraps a notation {@link View}. A view is made either
 * around a notation view that exists ({@link #AbstractView(Object)}), or new
 * for a semantic element inside a container
 * ({@link #AbstractView(IAdaptable, IContainerView, String, int, boolean)}),
 * which must run inside a write of the editing domain. The view remembers
 * itself on its notation view, so that {@link #getView(View)} finds it again.
 * <p>
 * Properties are named by the ids of the notation features
 * ({@link MetaModelUtil#getID}): a feature of the notation view itself, of one
 * of its styles, of its layout constraint or of its bendpoints.
 */
public abstract class AbstractView
	implements IView {

	/** The notation view that this view wraps. */
	private View view;

	/**
	 * Wraps an existing notation view.
	 * 
	 * @param element the notation view
	 */
	protected AbstractView(Object element) {
		// A non-View argument throws ClassCastException. If the notation view is already wrapped,
		// getView keeps returning the earlier wrapper.
		setNotationView((View) element);
	}

	/**
	 * Creates a new notation view for a semantic element and inserts it in a
	 * container (inside a write).
	 * 
	 * @param semanticAdapter adapts to the semantic element, or
	 *            <code>null</code> for a view with no element
	 * @param containerView the container
	 * @param semanticHint the type of the new view
	 * @param index where to insert it among the children, -1 for the end
	 * @param persisted whether the view is saved with the diagram (all views
	 *            are kept in the notation model)
	 */
	protected AbstractView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		// The notation view must exist before decorateView reads it. createNotationView runs from
		// this constructor, before subclass field initializers.
		setNotationView(createNotationView());
		decorateView(containerView, semanticAdapter, semanticHint, index,
			persisted);
	}

	/**
	 * For the subclasses that create their notation view themselves.
	 */
	protected AbstractView() {
		// the subclass sets the notation view
	}

	/**
	 * @return the view service
	 */
	public static ViewService getViewService() {
		return ViewService.getInstance();
	}

	/**
	 * @param notationView a notation view
	 * @return the view that wraps it, or <code>null</code> if none was made
	 *         yet
	 */
	public static IView getView(View notationView) {
		if (notationView == null) {
			return null;
		}
		// Only the first ViewAdapter counts; setNotationView never adds a second one.
		for (Iterator i = notationView.eAdapters().iterator(); i.hasNext();) {
			Object adapter = i.next();
			if (adapter instanceof ViewAdapter) {
				return ((ViewAdapter) adapter).iview;
			}
		}
		return null;
	}

	/**
	 * @param notationView a notation view
	 * @return the view that wraps it, made by the view service if none was
	 *         made yet
	 */
	protected static IView incarnate(View notationView) {
		IView existing = getView(notationView);
		// The existing wrapper is reused, so repeated calls give the same object; only otherwise
		// does the view service make one.
		return existing != null ? existing
			: getViewService().incarnateView(notationView);
	}

	/**
	 * Sets the notation view and remembers this view on it.
	 * 
	 * @param notationView the notation view
	 */
	protected void setNotationView(View notationView) {
		this.view = notationView;
		// Rewrapping a notation view keeps its first wrapper registered. The two wrappers still
		// compare equal, because equals goes by notation view.
		if (notationView != null && getView(notationView) == null) {
			ViewAdapter adapter = new ViewAdapter();
			adapter.iview = this;
			notationView.eAdapters().add(adapter);
		}
	}

	/**
	 * @return a new notation view of the kind of this view
	 */
	protected abstract View createNotationView();

	/**
	 * Fills the new notation view: its type, its element, its styles; inserts
	 * it in its container and sets the preferred property values. Subclasses
	 * add their child views after calling this.
	 */
	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		View notationView = getNotationView();
		// The type is never null: a null hint is stored as empty, matching getSemanticType.
		notationView.setType(semanticHint == null ? "" : semanticHint); //$NON-NLS-1$
		EObject element = semanticAdapter == null ? null
			: (EObject) semanticAdapter.getAdapter(EObject.class);
		// A null adapter, or one that gives no EObject, leaves the view with no element.
		if (element != null) {
			notationView.setElement(element);
		}
		// Styles come before the preferences, because setPreferncePropertyValue only sets
		// properties whose owner already exists. Preferences run last, after the view is in its
		// container.
		notationView.getStyles().addAll(createStyles());
		insertInContainer(containerView, index);
		initializeFromPreferences();
	}

	/**
	 * Inserts the notation view among the children of the container.
	 * 
	 * @param containerView the container, or <code>null</code>
	 * @param index the position, -1 for the end
	 */
	protected void insertInContainer(IContainerView containerView, int index) {
		if (containerView == null) {
			return;
		}
		EList children = containerView.getNotationView().getChildren();
		// An index out of range appends. For example, with 3 children, an index of -1 or 5 both
		// put the view at position 3.
		if (index < 0 || index > children.size()) {
			children.add(getNotationView());
		} else {
			children.add(index, getNotationView());
		}
	}

	/**
	 * @return the styles of a new notation view (a new list every call)
	 */
	protected List createStyles() {
		return new ArrayList();
	}

	/**
	 * Sets the property values that the preferences give to new views.
	 * Subclasses call super first, and their values win.
	 */
	protected void initializeFromPreferences() {
		// no preference at this level
	}

	/**
	 * Sets a property to a value from the preferences, if the view holds it.
	 * 
	 * @param id the property id
	 * @param value the value
	 */
	protected void setPreferncePropertyValue(String id, Object value) {
		// A null preference keeps the default value. A property that the view does not hold is
		// skipped rather than failing.
		if (value != null && isPropertySupported(id)) {
			setPropertyValue(id, value);
		}
	}

	public View getNotationView() {
		return view;
	}

	public EObject getSemanticElement() {
		// No resolution here: a proxy element is returned as it is, without loading its resource.
		return (EObject) view.eGet(NotationPackage.eINSTANCE
			.getView_Element(), false);
	}

	public EObject resolveSemanticElement() {
		EObject element = getSemanticElement();
		if (element == null || !element.eIsProxy()) {
			return element;
		}
		EObject resolved = ProxyUtil.resolve(element);
		// A proxy that stays unresolved gives null rather than the proxy.
		return resolved == null || resolved.eIsProxy() ? null : resolved;
	}

	public String getSemanticElementClassId() {
		EObject element = getSemanticElement();
		if (element == null) {
			return null;
		}
		// For a proxy, the class id is read from the proxy itself, without resolving it.
		return element.eIsProxy() ? ProxyUtil.getProxyClassID(element)
			: MetaModelUtil.getID(element.eClass());
	}

	public Resource getResource() {
		return view.eResource();
	}

	public String getSemanticType() {
		String type = view.getType();
		return type == null ? "" : type; //$NON-NLS-1$
	}

	/**
	 * Sets the semantic type of the view (its notation type).
	 * 
	 * @param semanticType the type, <code>null</code> for none
	 */
	protected void setSemanticType(String semanticType) {
		view.setType(semanticType == null ? "" : semanticType); //$NON-NLS-1$
	}

	public IContainerView getContainerView() {
		EObject container = view.eContainer();
		if (container instanceof View) {
			IView result = incarnate((View) container);
			// A container whose wrapper is not an IContainerView gives null.
			return result instanceof IContainerView ? (IContainerView) result
				: null;
		}
		return null;
	}

	public IDiagramView getDiagramView() {
		Diagram diagram = view.getDiagram();
		// If getDiagram gives null for a Diagram, that diagram stands as its own diagram view.
		if (diagram == null && view instanceof Diagram) {
			diagram = (Diagram) view;
		}
		return diagram == null ? null : (IDiagramView) incarnate(diagram);
	}

	public List getChildren() {
		return incarnateAll(view.getChildren());
	}

	/**
	 * Moves a child view to another position among the children; does
	 * nothing for a view that is not a child.
	 * 
	 * @param child the child
	 * @param index its new position, clamped to the children
	 */
	public void repositionChildAt(IView child, int index) {
		EList children = view.getChildren();
		// Matched by notation view, so any wrapper of the child works.
		int from = children.indexOf(child.getNotationView());
		if (from < 0)
			return;
		// Clamped to the children. With 4 children, index 9 moves the child to 3 and index -2
		// moves it to 0. EList.move takes the new position first.
		int to = Math.max(0, Math.min(index, children.size() - 1));
		if (to != from)
			children.move(to, from);
	}

	/**
	 * @param notationViews notation views
	 * @return their views, in the same order
	 */
	protected static List incarnateAll(List notationViews) {
		if (notationViews.isEmpty()) {
			// This is a shared immutable list, so callers must not add to it.
			return Collections.EMPTY_LIST;
		}
		List result = new ArrayList(notationViews.size());
		for (Iterator i = notationViews.iterator(); i.hasNext();) {
			IView child = incarnate((View) i.next());
			// Notation views that yield no wrapper are dropped, so the result can be shorter than
			// the input.
			if (child != null) {
				result.add(child);
			}
		}
		return result;
	}

	public IView getChildBySemanticHint(String semanticHint) {
		for (Iterator i = view.getChildren().iterator(); i.hasNext();) {
			View child = (View) i.next();
			// A null hint matches nothing; the first child in order wins.
			if (semanticHint != null && semanticHint.equals(child.getType())) {
				return incarnate(child);
			}
		}
		return null;
	}

	public List getSourceConnectors() {
		return incarnateAll(view.getSourceEdges());
	}

	public List getTargetConnectors() {
		return incarnateAll(view.getTargetEdges());
	}

	public List getSourceConnections() {
		return getSourceConnectors();
	}

	public List getTargetConnections() {
		return getTargetConnectors();
	}

	public Style getStyle(EClass eClass) {
		return view.getStyle(eClass);
	}

	public boolean isVisible() {
		return view.isVisible();
	}

	public void setVisible(boolean visible) {
		view.setVisible(visible);
	}

	/**
	 * @return the objects of this view that hold its properties: the notation
	 *         view, its styles, its layout constraint or its bendpoints
	 */
	protected List getPropertyOwners() {
		List owners = new ArrayList();
		// Order matters: findProperty takes the first owner holding an id. The notation view comes
		// first, then its styles in order, then the layout constraint, then the bendpoints.
		owners.add(view);
		owners.addAll(view.getStyles());
		if (view instanceof Node && ((Node) view).getLayoutConstraint() != null) {
			owners.add(((Node) view).getLayoutConstraint());
		}
		if (view instanceof Edge && ((Edge) view).getBendpoints() != null) {
			owners.add(((Edge) view).getBendpoints());
		}
		return owners;
	}

	/**
	 * Finds the object of this view that holds a property, and the feature.
	 * 
	 * @param id a property id
	 * @return the owner and the feature, or <code>null</code> if the view does
	 *         not hold the property
	 */
	private Object[] findProperty(String id) {
		if (id == null) {
			return null;
		}
		for (Iterator i = getPropertyOwners().iterator(); i.hasNext();) {
			EObject owner = (EObject) i.next();
			for (Iterator f = owner.eClass().getEAllStructuralFeatures()
				.iterator(); f.hasNext();) {
				EStructuralFeature feature = (EStructuralFeature) f.next();
				// Each lookup scans every owner and feature. A property is only reachable if its
				// owner is in getPropertyOwners.
				if (id.equals(MetaModelUtil.getID(feature))) {
					return new Object[] {owner, feature};
				}
			}
		}
		return null;
	}

	public boolean isPropertySupported(String id) {
		return findProperty(id) != null;
	}

	public Object getPropertyValue(String id) {
		Object[] property = findProperty(id);
		return property == null ? null : ((EObject) property[0])
			.eGet((EStructuralFeature) property[1]);
	}

	public void setPropertyValue(String id, Object value) {
		Object[] property = findProperty(id);
		// An unknown id is ignored, just as getPropertyValue gives null for it.
		if (property != null) {
			((EObject) property[0]).eSet((EStructuralFeature) property[1],
				value);
		}
	}

	public IView getPrimaryView() {
		// The walk starts at this view, so a primary view returns itself. It gives null if no
		// container up the chain is primary.
		for (IView current = this; current != null; current = current
			.getContainerView()) {
			if (current instanceof IPrimaryView) {
				return current;
			}
		}
		return null;
	}

	public PropertyChangeNotifier getPropertyChangeNotifier() {
		return PresentationListener.getNotifier(view);
	}

	public boolean isValid() {
		// A view no longer in a diagram is invalid, except a diagram itself.
		return view != null
			&& (view instanceof Diagram || view.getDiagram() != null);
	}

	public void destroy() {
		// Edges at this view and at every descendant are detached, so none is left pointing at a
		// removed view.
		List edges = new ArrayList();
		if (view instanceof Edge) {
			// a connector leaves its ends too, whose shapes then drop its line
			edges.add(view);
		}
		// An edge between two collected views is listed twice. The second pass finds it already
		// detached.
		collectEdges(view, edges);
		for (Iterator i = edges.iterator(); i.hasNext();) {
			Edge edge = (Edge) i.next();
			// out of the diagram first, so that an undo puts it back there before at its ends
			EcoreUtil.remove(edge);
			edge.setSource(null);
			edge.setTarget(null);
		}
		// The view itself goes last, after its connectors are detached.
		EcoreUtil.remove(view);
	}

	private static void collectEdges(View notationView, List edges) {
		edges.addAll(notationView.getSourceEdges());
		edges.addAll(notationView.getTargetEdges());
		for (Iterator i = notationView.getChildren().iterator(); i.hasNext();) {
			collectEdges((View) i.next(), edges);
		}
	}

	public Object getAdapter(Class adapter) {
		// Lookup order: this wrapper, then the notation view, then the resolved semantic element,
		// then the platform adapter manager.
		if (adapter.isInstance(this)) {
			return this;
		}
		if (adapter.isInstance(view)) {
			return view;
		}
		EObject element = resolveSemanticElement();
		if (element != null && adapter.isInstance(element)) {
			return element;
		}
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	public boolean equals(Object obj) {
		// Equality goes by notation view identity, so two wrappers of one notation view are equal;
		// hashCode agrees.
		return obj instanceof AbstractView
			&& ((AbstractView) obj).getNotationView() == view;
	}

	public int hashCode() {
		return view == null ? 0 : view.hashCode();
	}

	public String toString() {
		return getClass().getName() + '(' + getSemanticType() + ')';
	}

	/**
	 * Remembers the view on its notation view.
	 */
	private static final class ViewAdapter
		extends AdapterImpl {

		IView iview;

		/**
		 * This lets lookups on eAdapters by AbstractView.class find the adapter.
		 */
		public boolean isAdapterForType(Object type) {
			return type == AbstractView.class;
		}
	}

}
