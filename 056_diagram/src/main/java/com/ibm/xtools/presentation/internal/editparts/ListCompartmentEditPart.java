package com.ibm.xtools.presentation.internal.editparts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
	 * The children are the filtered children.
	 */
	protected List getModelChildren() {
		return getFilteredChildren();
	}

	/**
	 * Returns the visible children of the view less those whose elements
	 * the view's filtering style filters out (when filtering is on).
	 * 
	 * @return the children shown
	 */
	protected List getFilteredChildren() {
		List children = super.getModelChildren();
		FilteringStyle style = getView() == null ? null
			: (FilteringStyle) getView().getStyle(
				NotationPackage.eINSTANCE.getFilteringStyle());
		if (style == null || style.getFiltering() == Filtering.NONE_LITERAL
			|| style.getFilteredObjects().isEmpty())
			return children;
		List filtered = style.getFilteredObjects();
		List result = new ArrayList(children.size());
		for (Iterator i = children.iterator(); i.hasNext();) {
			Object child = i.next();
			if (!(child instanceof IView)
				|| !filtered.contains(((IView) child).resolveSemanticElement()))
				result.add(child);
		}
		return result;
	}
}
