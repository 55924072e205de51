package com.ibm.xtools.presentation.internal.editparts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.notation.Filtering;
import com.ibm.xtools.notation.FilteringStyle;
import com.ibm.xtools.notation.NotationPackage;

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
		List children = new ArrayList(super.getModelChildren());
		children.removeAll(getFilteredChildren());
		return children;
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
		if (style == null || style.getFiltering() == Filtering.NONE_LITERAL
			|| style.getFilteredObjects().isEmpty())
			return new ArrayList();
		List filtered = style.getFilteredObjects();
		List result = new ArrayList();
		for (Iterator i = children.iterator(); i.hasNext();) {
			Object child = i.next();
			if (child instanceof IView
				&& filtered.contains(((IView) child).resolveSemanticElement()))
				result.add(child);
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
			if (child instanceof IView
				&& element.equals(((IView) child).resolveSemanticElement()))
				return (IView) child;
		}
		return null;
	}
}
