package com.ibm.xtools.viz.ui.internal.editors;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditorInput;

/**
 * An editor input wrapping a single diagram
 */
public class CVSVizEditorInput extends DiagramEditorInput {

	private Diagram cvsDiagram;

	/**
	 * @param diagram
	 *            diagram element used as an editor input
	 */
	public CVSVizEditorInput(Diagram diagram) {
		super(diagram);
		// Kept in its own field in addition to the superclass copy, and cleared with it on
		// release.
		cvsDiagram = diagram;
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.DiagramEditorInput#releaseInput()
	 */
	protected void releaseInput() {
		// Both references are dropped so the released input no longer holds the diagram.
		setDiagram(null);
		cvsDiagram = null;
	}
}
