package com.ibm.xtools.presentation.internal.view;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.notation.View;

/**
 * A node of the diagram: a notation {@link Node} with a layout constraint.
 */
public abstract class AbstractNodeView
	extends AbstractView
	implements INodeView {

	/**
	 * Wraps an existing notation view.
	 * 
	 * @param element the notation view
	 */
	protected AbstractNodeView(Object element) {
		super(element);
	}

	/**
	 * Creates the notation view for a semantic element in a container (inside
	 * a write).
	 * 
	 * @see AbstractView#AbstractView(IAdaptable, IContainerView, String, int,
	 *      boolean)
	 */
	protected AbstractNodeView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected View createNotationView() {
		Node node = NotationFactory.eINSTANCE.createNode();
		// This runs during the superclass constructor, before subclass fields are initialized, so
		// overrides of createLayoutConstraint must not depend on them. A null constraint leaves
		// the node without one, and no layout properties are then found.
		node.setLayoutConstraint(createLayoutConstraint());
		return node;
	}

	/**
	 * @return the layout constraint of a new node, or <code>null</code> for
	 *         a node that its container lays out alone
	 */
	protected LayoutConstraint createLayoutConstraint() {
		return null;
	}

	/**
	 * @return the child view that stands for this view (e.g. the one whose
	 *         element it shows); none by default
	 */
	public IView getPrimaryChild() {
		return null;
	}
}
