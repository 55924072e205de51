package com.ibm.xtools.presentation.internal.view;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

import com.ibm.xtools.notation.Style;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.listener.PropertyChangeNotifier;

/**
 * A view of a diagram: it wraps a notation {@link View} and gives access to
 * its properties (by the ids of {@link com.ibm.xtools.presentation.internal.properties.Properties}),
 * its styles, its children and connectors, and the semantic element it shows.
 * It adapts to the notation view and to the semantic element.
 */
public interface IView
	extends IAdaptable {

	/**
	 * @return the notation view that this view wraps
	 */
	public View getNotationView();

	/**
	 * @return the semantic element of the view (may be an unresolved proxy),
	 *         or <code>null</code>
	 */
	public EObject getSemanticElement();

	/**
	 * @return the semantic element of the view, with its proxy resolved, or
	 *         <code>null</code>
	 */
	public EObject resolveSemanticElement();

	/**
	 * @return the id of the class of the semantic element (also of an
	 *         unresolved proxy), or <code>null</code>
	 */
	public String getSemanticElementClassId();

	/**
	 * @return the resource that holds the view, or <code>null</code>
	 */
	public Resource getResource();

	/**
	 * @return the semantic hint (the notation type) of the view
	 */
	public String getSemanticType();

	/**
	 * @return the view that holds this one, or <code>null</code>
	 */
	public IContainerView getContainerView();

	/**
	 * @return the diagram view that this view is in, or <code>null</code>
	 */
	public IDiagramView getDiagramView();

	/**
	 * @return the child views, as {@link IView}s
	 */
	public List getChildren();

	/**
	 * @param semanticHint a semantic hint
	 * @return the first child of that type, or <code>null</code>
	 */
	public IView getChildBySemanticHint(String semanticHint);

	/**
	 * @return the connectors that start at this view, as {@link IConnectorView}s
	 */
	public List getSourceConnectors();

	/**
	 * @return the connectors that end at this view, as {@link IConnectorView}s
	 */
	public List getTargetConnectors();

	/**
	 * @return the connectors that start at this view; the same as
	 *         {@link #getSourceConnectors()}
	 */
	public List getSourceConnections();

	/**
	 * @return the connectors that end at this view; the same as
	 *         {@link #getTargetConnectors()}
	 */
	public List getTargetConnections();

	/**
	 * @param eClass a style class
	 * @return the view's style of that class, or <code>null</code>
	 */
	public Style getStyle(EClass eClass);

	/**
	 * @return whether the view is visible
	 */
	public boolean isVisible();

	/**
	 * @param visible whether the view is visible (call inside a write)
	 */
	public void setVisible(boolean visible);

	/**
	 * @param id a property id
	 * @return whether the view holds that property
	 */
	public boolean isPropertySupported(String id);

	/**
	 * @param id a property id
	 * @return the value of the property, or <code>null</code> if the view
	 *         does not hold it
	 */
	public Object getPropertyValue(String id);

	/**
	 * Sets a property (call inside a write); a property that the view does not
	 * hold is left alone.
	 * 
	 * @param id a property id
	 * @param value its new value
	 */
	public void setPropertyValue(String id, Object value);

	/**
	 * @return the nearest view, this one or one that holds it, that stands
	 *         for its element on its own, or <code>null</code>
	 */
	public IView getPrimaryView();

	/**
	 * @return the notifier that tells of the changes of this view's
	 *         properties
	 */
	public PropertyChangeNotifier getPropertyChangeNotifier();

	/**
	 * @return whether the view is still in a diagram
	 */
	public boolean isValid();

	/**
	 * Removes the view, its children and its connectors from the diagram (call
	 * inside a write).
	 */
	public void destroy();
}
