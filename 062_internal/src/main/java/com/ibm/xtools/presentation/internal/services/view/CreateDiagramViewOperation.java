package com.ibm.xtools.presentation.internal.services.view;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.notation.Diagram;

/**
 * Makes the view of a diagram: a new one of a diagram kind, or the one of an
 * existing notation diagram.
 */
public class CreateDiagramViewOperation
	extends CreateViewOperation {

	private final String diagramKind;

	private final Diagram diagram;

	/**
	 * Makes a new diagram.
	 * 
	 * @param semanticAdapter adapts to the element the diagram shows, or
	 *            <code>null</code>
	 * @param diagramKind the diagram kind
	 */
	public CreateDiagramViewOperation(IAdaptable semanticAdapter,
			String diagramKind) {
		// With a null diagram, the provider makes a new diagram view through the two-argument
		// constructor.
		this(semanticAdapter, diagramKind, null);
	}

	/**
	 * @param semanticAdapter adapts to the element the diagram shows
	 * @param diagramKind the diagram kind
	 * @param diagram the existing notation diagram to wrap, or
	 *            <code>null</code> to make a new one
	 */
	public CreateDiagramViewOperation(IAdaptable semanticAdapter,
			String diagramKind, Diagram diagram) {
		super(semanticAdapter);
		this.diagramKind = diagramKind;
		// When a diagram is set, the provider wraps it by the one-argument constructor. The
		// adapter and kind are then used only to pick the class.
		this.diagram = diagram;
	}

	/**
	 * @return the diagram kind
	 */
	public String getDiagramKind() {
		return diagramKind;
	}

	/**
	 * @return the notation diagram to wrap, or <code>null</code>
	 */
	public Diagram getDiagram() {
		return diagram;
	}
}
