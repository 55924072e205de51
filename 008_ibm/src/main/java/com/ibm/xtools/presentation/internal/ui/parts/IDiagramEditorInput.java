package com.ibm.xtools.presentation.internal.ui.parts;

import org.eclipse.ui.IEditorInput;

import com.ibm.xtools.notation.Diagram;

/**
 * The input of a diagram editor: a diagram.
 */
public interface IDiagramEditorInput
	extends IEditorInput {

	/**
	 * @return the diagram to edit, or <code>null</code> once released
	 */
	public Diagram getDiagram();
}
