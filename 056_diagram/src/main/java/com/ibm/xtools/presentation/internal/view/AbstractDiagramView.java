package com.ibm.xtools.presentation.internal.view;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.notation.View;

/**
 * The view of a diagram: a notation {@link Diagram}, whose type is the
 * diagram kind and whose element is the element the diagram shows (or none).
 */
public abstract class AbstractDiagramView
	extends AbstractView
	implements IDiagramView {

	/**
	 * Wraps an existing notation diagram.
	 * 
	 * @param element the notation diagram
	 */
	protected AbstractDiagramView(Object element) {
		super(element);
	}

	/**
	 * Creates a new notation diagram (inside a write); it is in no resource
	 * yet.
	 * 
	 * @param semanticAdapter adapts to the element the diagram shows, or
	 *            <code>null</code>
	 * @param diagramKind the diagram kind
	 */
	protected AbstractDiagramView(IAdaptable semanticAdapter, String diagramKind) {
		// The no-argument constructor skips AbstractView's creation path, so the diagram is made
		// and filled here with no container.
		super();
		setNotationView(createNotationView());
		decorateView(semanticAdapter, diagramKind);
	}

	protected View createNotationView() {
		return NotationFactory.eINSTANCE.createDiagram();
	}

	/**
	 * Fills the new notation diagram: its kind, its element, its styles and
	 * the preferred property values.
	 * 
	 * @param semanticAdapter adapts to the element, or <code>null</code>
	 * @param diagramKind the diagram kind
	 */
	protected void decorateView(IAdaptable semanticAdapter, String diagramKind) {
		// With no container and index -1 the diagram is inserted nowhere; it is always created as
		// persisted.
		decorateView(null, semanticAdapter, diagramKind, -1, true);
	}

	public Diagram getDiagram() {
		// Throws ClassCastException if this wraps a notation view that is not a Diagram.
		return (Diagram) getNotationView();
	}

	public String getName() {
		return getDiagram().getName();
	}

	public void setName(String name) {
		getDiagram().setName(name);
	}

	public List getConnectors() {
		return incarnateAll(getDiagram().getEdges());
	}

	/**
	 * A diagram is its own diagram view.
	 */
	public IDiagramView getDiagramView() {
		return this;
	}

	/**
	 * A diagram has no container view.
	 */
	public IContainerView getContainerView() {
		return null;
	}
}
