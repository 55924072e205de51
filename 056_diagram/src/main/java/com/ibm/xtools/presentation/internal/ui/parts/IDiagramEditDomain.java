package com.ibm.xtools.presentation.internal.ui.parts;

/**
 * The edit domain of a diagram editor: its command stack runs the model
 * commands of the diagram's edit parts.
 */
public interface IDiagramEditDomain {

	/**
	 * @return the command stack of the diagram
	 */
	public DiagramCommandStack getDiagramCommandStack();
}
