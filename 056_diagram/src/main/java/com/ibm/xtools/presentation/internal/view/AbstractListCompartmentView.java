package com.ibm.xtools.presentation.internal.view;

import org.eclipse.core.runtime.IAdaptable;

import java.util.ArrayList;
import java.util.List;

import com.ibm.xtools.notation.NotationFactory;

/**
 * A compartment that lists child elements; it can be collapsed, sorted and filtered.
 */
public abstract class AbstractListCompartmentView
	extends AbstractNodeView
	implements IListCompartmentView {

	/**
	 * Wraps an existing notation view.
	 * 
	 * @param element the notation view
	 */
	protected AbstractListCompartmentView(Object element) {
		super(element);
	}

	/**
	 * Creates the notation view for a semantic element in a container (inside
	 * a write).
	 * 
	 * @see AbstractView#AbstractView(IAdaptable, IContainerView, String, int,
	 *      boolean)
	 */
	protected AbstractListCompartmentView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * A drawer, title, sorting and filtering style.
	 */
	protected List createStyles() {
		// A new list and new style objects on every call, since decorateView adds them to a
		// containment list. The styles are searched for property ids in this order, so the first
		// one holding an id wins.
		List styles = new ArrayList();
		styles.add(NotationFactory.eINSTANCE.createDrawerStyle());
		styles.add(NotationFactory.eINSTANCE.createTitleStyle());
		styles.add(NotationFactory.eINSTANCE.createSortingStyle());
		styles.add(NotationFactory.eINSTANCE.createFilteringStyle());
		return styles;
	}
}
