package com.ibm.xtools.presentation.internal.view;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.notation.Anchor;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.notation.View;

/**
 * A connector: a notation {@link Edge} of the diagram between a source and a target view.
 */
public abstract class AbstractConnectorView
	extends AbstractView
	implements IConnectorView {

	/**
	 * Wraps an existing notation view.
	 * 
	 * @param element the notation view
	 */
	protected AbstractConnectorView(Object element) {
		super(element);
	}

	/**
	 * Creates the notation view for a semantic element in a container (inside
	 * a write).
	 * 
	 * @see AbstractView#AbstractView(IAdaptable, IContainerView, String, int,
	 *      boolean)
	 */
	protected AbstractConnectorView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected View createNotationView() {
		Edge edge = NotationFactory.eINSTANCE.createEdge();
		// A new edge starts with an empty relative bendpoint list, so getPropertyOwners finds the
		// bendpoint properties from the start.
		edge.setBendpoints(NotationFactory.eINSTANCE.createRelativeBendpoints());
		return edge;
	}

	/**
	 * A connector style (line, routing, smoothness).
	 */
	protected List createStyles() {
		List styles = new ArrayList();
		styles.add(NotationFactory.eINSTANCE.createConnectorStyle());
		return styles;
	}

	/**
	 * Connectors are kept in the edges of the diagram of the container.
	 */
	protected void insertInContainer(IContainerView containerView, int index) {
		// With no container, the edge is put in no diagram.
		if (containerView == null) {
			return;
		}
		View container = containerView.getNotationView();
		// A connector made inside a shape is still stored in the edge list of its diagram, not
		// among the shape's children. A container in no diagram leaves the edge unattached.
		Diagram diagram = container instanceof Diagram ? (Diagram) container
			: container.getDiagram();
		if (diagram != null) {
			diagram.getEdges().add(getNotationView());
		}
	}

	private Edge getEdge() {
		return (Edge) getNotationView();
	}

	public IView getSourceView() {
		return incarnate(getEdge().getSource());
	}

	public IView getTargetView() {
		return incarnate(getEdge().getTarget());
	}

	public Anchor getSourceAnchor() {
		return getEdge().getSourceAnchor();
	}

	public Anchor getTargetAnchor() {
		return getEdge().getTargetAnchor();
	}

	public void setSourceView(IView view) {
		// A null view clears that end.
		getEdge().setSource(view == null ? null : view.getNotationView());
	}

	public void setTargetView(IView view) {
		getEdge().setTarget(view == null ? null : view.getNotationView());
	}

	/**
	 * Connectors are held by the diagram.
	 */
	public IContainerView getContainerView() {
		// This matches where insertInContainer stores the edge.
		return getDiagramView();
	}

	/**
	 * @return no primary child by default
	 */
	public IView getPrimaryChild() {
		return null;
	}
}
