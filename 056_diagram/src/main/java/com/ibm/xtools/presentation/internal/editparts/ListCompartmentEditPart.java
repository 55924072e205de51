package com.ibm.xtools.presentation.internal.editparts;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.notation.Filtering;
import com.ibm.xtools.notation.FilteringStyle;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.SortingDirection;
import com.ibm.xtools.notation.SortingStyle;

import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a compartment listing items (attributes, operations,
 * ...) one below the other.
 */
public abstract class ListCompartmentEditPart
	extends ResizableCompartmentEditPart {

	/**
	 * Creates an edit part for a list compartment view.
	 * 
	 * @param view the view
	 */
	public ListCompartmentEditPart(IView view) {
		super(view);
	}

	/**
	 * The children are the visible children less the filtered ones.
	 */
	protected List getModelChildren() {
		// A copy is made, so the removal and the sort never change the list the superclass
		// returns.
		List children = new ArrayList(super.getModelChildren());
		// The filtered children come from the same super.getModelChildren(), so removeAll matches
		// them by equals.
		children.removeAll(getFilteredChildren());
		SortingStyle sorting = getView() == null ? null
			: (SortingStyle) getView().getStyle(
				NotationPackage.eINSTANCE.getSortingStyle());
		// Sorting needs a sorting style, a non-null key and a comparator from a subclass.
		// Collections.sort is stable, so equal items keep their stored order.
		Comparator comparator = sorting == null
			|| sorting.getSortingKey() == null ? null : getComparator(sorting
			.getSortingKey(), sorting.getSortingDirection());
		if (comparator != null)
			Collections.sort(children, comparator);
		return children;
	}

	/**
	 * The comparator that orders the items by a sorting key (a column of the
	 * sort and filter page).
	 * 
	 * @param key the sorting key
	 * @param sortingDirection the direction
	 * @return the comparator (of views), or <code>null</code> to keep the
	 *         stored order, as by default
	 */
	protected Comparator getComparator(String key,
			SortingDirection sortingDirection) {
		return null;
	}

	/**
	 * The children that pass a filter by keys (e.g. visibilities); by
	 * default all of them.
	 * 
	 * @param filterKeys the keys
	 * @return the children passing
	 */
	protected List getChildrenFilteredBy(List filterKeys) {
		// The default ignores filterKeys and returns a new copy of all children, visible or not.
		return getView() == null ? new ArrayList() : new ArrayList(getView()
			.getChildren());
	}

	/**
	 * @param evt a change
	 * @return whether the change adds or removes items of the list; by
	 *         default only a change of the view's children does
	 */
	protected boolean hasModelChildrenChanged(PropertyChangeEvent evt) {
		return Properties.ID_CHILDREN.equals(evt.getPropertyName());
	}

	/**
	 * @param feature a changed feature of an item's element
	 * @return whether the change can change the order or the filtering of
	 *         the items; <code>false</code> by default
	 */
	protected boolean isAffectingSortingFiltering(Object feature) {
		return false;
	}

	/**
	 * Changes of the items, of what they are sorted or filtered by, and of
	 * the sorting and filtering styles refresh the children.
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
		// && binds tighter than ||. Children are refreshed on a children change, or on a
		// notification whose feature affects sorting or filtering, or whose notifier is a sorting
		// or filtering style.
		if (hasModelChildrenChanged(evt)
			|| evt instanceof NotificationEvent
			&& (isAffectingSortingFiltering(((NotificationEvent) evt)
				.getFeature()) || isSortingFilteringStyle(((NotificationEvent) evt)
				.getNotifier())))
			refreshChildren();
		else
			super.handlePropertyChangeEvent(evt);
	}

	/**
	 * @return whether the object is a sorting or filtering style
	 */
	private static boolean isSortingFilteringStyle(Object object) {
		return object instanceof SortingStyle
			|| object instanceof FilteringStyle;
	}

	/**
	 * Returns the visible children whose elements the view's filtering style
	 * filters out (when filtering is on): the children not shown.
	 * Subclasses add the children they hide for other reasons.
	 * 
	 * @return the children not shown
	 */
	protected List getFilteredChildren() {
		List children = super.getModelChildren();
		FilteringStyle style = getView() == null ? null
			: (FilteringStyle) getView().getStyle(
				NotationPackage.eINSTANCE.getFilteringStyle());
		// With no style, filtering NONE, or an empty filtered list, nothing is hidden. The new
		// list may safely be changed by the caller.
		if (style == null || style.getFiltering() == Filtering.NONE_LITERAL
			|| style.getFilteredObjects().isEmpty())
			return new ArrayList();
		List filtered = style.getFilteredObjects();
		List result = new ArrayList();
		for (Iterator i = children.iterator(); i.hasNext();) {
			Object child = i.next();
			// A child is matched by its resolved semantic element, not by the view itself. Only
			// IView children can be filtered.
			if (child instanceof IView
				&& filtered.contains(((IView) child).resolveSemanticElement()))
				result.add(child);
		}
		return result;
	}

	/**
	 * @return the elements the items show: those of the child views
	 */
	protected List getSemanticChildrenList() {
		List result = new ArrayList();
		if (getView() == null)
			return result;
		// This walks all child views, hidden or filtered ones included, unlike getModelChildren.
		for (Iterator i = getView().getChildren().iterator(); i.hasNext();) {
			Object child = i.next();
			EObject element = child instanceof IView ? ((IView) child)
				.resolveSemanticElement() : null;
			if (element != null)
				result.add(element);
		}
		return result;
	}

	/**
	 * @param element an element
	 * @return the child view showing the element, or <code>null</code>
	 */
	protected IView getModelChildByID(EObject element) {
		if (getView() == null || element == null)
			return null;
		for (Iterator i = getView().getChildren().iterator(); i.hasNext();) {
			Object child = i.next();
			// The first child whose resolved element equals the given one is returned. Later views
			// of the same element are never found.
			if (child instanceof IView
				&& element.equals(((IView) child).resolveSemanticElement()))
				return (IView) child;
		}
		return null;
	}
}
