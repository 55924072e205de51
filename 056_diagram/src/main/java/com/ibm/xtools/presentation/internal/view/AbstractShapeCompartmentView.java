package com.ibm.xtools.presentation.internal.view;

import org.eclipse.core.runtime.IAdaptable;

import java.util.ArrayList;
import java.util.List;

import com.ibm.xtools.notation.NotationFactory;

/**
 * A compartment that holds shapes; it can be collapsed.
 */
public abstract class AbstractShapeCompartmentView
	extends AbstractNodeView
	implements IShapeCompartmentView {

	/**
	 * Wraps an existing notation view.
	 * 
	 * @param element the notation view
	 */
	protected AbstractShapeCompartmentView(Object element) {
		super(element);
	}

	/**
	 * Creates the notation view for a semantic element in a container (inside
	 * a write).
	 * 
	 * @see AbstractView#AbstractView(IAdaptable, IContainerView, String, int,
	 *      boolean)
	 */
	protected AbstractShapeCompartmentView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * A drawer and a title style.
	 */
	protected List createStyles() {
		// New objects on every call, because each notation view must own its own style instances.
		// Property ids are searched in this order.
		List styles = new ArrayList();
		styles.add(NotationFactory.eINSTANCE.createDrawerStyle());
		styles.add(NotationFactory.eINSTANCE.createTitleStyle());
		return styles;
	}
}
