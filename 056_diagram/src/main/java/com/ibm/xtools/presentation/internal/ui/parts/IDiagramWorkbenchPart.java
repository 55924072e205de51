package com.ibm.xtools.presentation.internal.ui.parts;

import org.eclipse.ui.IWorkbenchPart;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;

/**
 * A workbench part that shows a diagram.
 */
public interface IDiagramWorkbenchPart
	extends IWorkbenchPart {

	/**
	 * @return the diagram shown
	 */
	public Diagram getDiagram();

	/**
	 * @return the edit part of the diagram
	 */
	public DiagramEditPart getDiagramEditPart();

	/**
	 * @return the viewer showing the diagram
	 */
	public IDiagramGraphicalViewer getDiagramGraphicalViewer();

	/**
	 * @return the edit domain of the diagram
	 */
	public IDiagramEditDomain getDiagramEditDomain();
}
