package com.ibm.xtools.presentation.internal.view;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.notation.ShapeStyle;

/**
 * A shape: a node with bounds, a fill, a line and a font.
 */
public abstract class AbstractShapeView
	extends AbstractNodeView
	implements IShapeView {

	/**
	 * Wraps an existing notation view.
	 * 
	 * @param element the notation view
	 */
	protected AbstractShapeView(Object element) {
		super(element);
	}

	/**
	 * Creates the notation view for a semantic element in a container (inside
	 * a write).
	 * 
	 * @see AbstractView#AbstractView(IAdaptable, IContainerView, String, int,
	 *      boolean)
	 */
	protected AbstractShapeView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * Shapes have bounds.
	 */
	protected LayoutConstraint createLayoutConstraint() {
		// Bounds make the location and size of the shape available as properties through
		// getPropertyOwners.
		return NotationFactory.eINSTANCE.createBounds();
	}

	/**
	 * A shape style (fill, line, font, description).
	 */
	protected List createStyles() {
		List styles = new ArrayList();
		// A new style on every call, since decorateView adds it to the containment list of one
		// notation view.
		ShapeStyle style = NotationFactory.eINSTANCE.createShapeStyle();
		styles.add(style);
		return styles;
	}

	/**
	 * @return no primary child by default
	 */
	public IView getPrimaryChild() {
		return null;
	}
}
