package com.ibm.xtools.presentation.internal.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.View;

/**
 * Moves the views of an element to another element that replaces it (inside
 * a write): each view of the old element shows the new one from then on, and
 * what its children show of the old element is copied over by
 * {@link #copyViewChild}. Subclasses move more (e.g. owned diagrams).
 */
public class ViewRefactorHelper {

	/**
	 * Creates the helper.
	 */
	public ViewRefactorHelper() {
		super();
	}

	/**
	 * Makes the views of the old element show the new one.
	 * 
	 * @param oldElement the element replaced
	 * @param newElement the element that replaces it
	 */
	public void refactor(EObject oldElement, EObject newElement) {
		for (Iterator i = getViews(oldElement).iterator(); i.hasNext();) {
			View oldView = (View) i.next();
			// Only the children are cleared from the copy; they are re-added one by one through
			// copyViewChild, and children that are not nodes are dropped.
			View newView = (View) EcoreUtil.copy(oldView);
			newView.getChildren().clear();
			newView.setElement(newElement);
			// Walks a snapshot, so copyViewChild can change the old view's children without
			// breaking the loop.
			for (Iterator c = new ArrayList(oldView.getChildren()).iterator(); c
				.hasNext();) {
				Object child = c.next();
				if (child instanceof Node) {
					copyViewChild(oldView, newView, (Node) child);
				}
			}
			replace(oldView, newView);
		}
	}

	/**
	 * @param element a semantic element
	 * @return the notation views in its resource set that show it
	 */
	protected List getViews(EObject element) {
		List views = new ArrayList();
		// An element outside a resource set has no views to find.
		if (element.eResource() == null
			|| element.eResource().getResourceSet() == null) {
			return views;
		}
		Collection usages = EcoreUtil.UsageCrossReferencer.find(element,
			element.eResource().getResourceSet());
		for (Iterator i = usages.iterator(); i.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) i
				.next();
			// Only references through View.element count; other uses of the element are ignored.
			if (setting.getEStructuralFeature() == NotationPackage.eINSTANCE
				.getView_Element()) {
				views.add(setting.getEObject());
			}
		}
		return views;
	}

	/**
	 * Puts the new view where the old one was, with its connectors.
	 */
	private static void replace(View oldView, View newView) {
		// The new edge's ends are set explicitly to those of the old edge.
		if (oldView instanceof Edge) {
			Edge oldEdge = (Edge) oldView;
			Edge newEdge = (Edge) newView;
			newEdge.setSource(oldEdge.getSource());
			newEdge.setTarget(oldEdge.getTarget());
		} else {
			// The old node's connectors are pointed at the new view before the old one is
			// replaced.
			moveEdges(oldView.getSourceEdges(), newView, true);
			moveEdges(oldView.getTargetEdges(), newView, false);
		}
		EcoreUtil.replace(oldView, newView);
	}

	private static void moveEdges(List edges, View newView, boolean source) {
		// Walks a copy, because re-pointing an edge can change the list being walked.
		for (Iterator i = new ArrayList(edges).iterator(); i.hasNext();) {
			Edge edge = (Edge) i.next();
			if (source) {
				edge.setSource(newView);
			} else {
				edge.setTarget(newView);
			}
		}
	}

	/**
	 * Copies a child of the old view into the new view.
	 * 
	 * @param oldView the old view
	 * @param newView the new view
	 * @param oldChildNode the child to copy
	 */
	protected void copyViewChild(View oldView, View newView, Node oldChildNode) {
		Node newChild = (Node) EcoreUtil.copy(oldChildNode);
		// Only a child that showed the old element is switched; children that show other elements
		// keep them.
		if (oldChildNode.getElement() == oldView.getElement()) {
			newChild.setElement(newView.getElement());
		}
		newView.getChildren().add(newChild);
		moveChildEdges(oldChildNode, newChild);
	}

	private static void moveChildEdges(View oldView, View newView) {
		moveEdges(oldView.getSourceEdges(), newView, true);
		moveEdges(oldView.getTargetEdges(), newView, false);
		List oldChildren = oldView.getChildren();
		List newChildren = newView.getChildren();
		// Pairs children by index, relying on the copy keeping their order; it stops at the
		// shorter list.
		for (int i = 0; i < oldChildren.size() && i < newChildren.size(); i++) {
			moveChildEdges((View) oldChildren.get(i), (View) newChildren.get(i));
		}
	}

	/**
	 * Copies the visibility, the styles and the layout constraint of a node to
	 * another.
	 * 
	 * @param oldNode the node to copy from
	 * @param newNode the node to copy to
	 */
	protected void copyNodeFeatures(Node oldNode, Node newNode) {
		copyViewFeatures(oldNode, newNode);
	}

	/**
	 * Copies the visibility and the styles of a view to another, and the
	 * layout constraint where both are nodes.
	 * 
	 * @param oldView the view to copy from
	 * @param newView the view to copy to
	 */
	protected void copyViewFeatures(View oldView, View newView) {
		newView.setVisible(oldView.isVisible());
		newView.getStyles().clear();
		newView.getStyles().addAll(EcoreUtil.copyAll(oldView.getStyles()));
		if (oldView instanceof Node && newView instanceof Node) {
			Node oldNode = (Node) oldView;
			((Node) newView).setLayoutConstraint(oldNode.getLayoutConstraint() == null ? null
				: (com.ibm.xtools.notation.LayoutConstraint) EcoreUtil
					.copy(oldNode.getLayoutConstraint()));
		}
	}

	/**
	 * @param view a notation view
	 * @param semanticHint a type
	 * @return its first child of that type, or <code>null</code>
	 */
	protected View getChildBySemanticHint(View view, String semanticHint) {
		for (Iterator i = view.getChildren().iterator(); i.hasNext();) {
			View child = (View) i.next();
			// A null hint matches no child.
			if (semanticHint != null && semanticHint.equals(child.getType())) {
				return child;
			}
		}
		return null;
	}
}
