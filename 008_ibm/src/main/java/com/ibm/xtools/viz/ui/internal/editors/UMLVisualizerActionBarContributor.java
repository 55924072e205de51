package com.ibm.xtools.viz.ui.internal.editors;

import com.ibm.xtools.presentation.internal.ui.parts.DiagramActionBarContributor;

public class UMLVisualizerActionBarContributor extends DiagramActionBarContributor {


	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.DiagramActionBarContributor#getEditorId()
	 */
	protected String getEditorId() {
		// Must match the identifier under which the editor is registered, or its actions will not
		// attach.
		return "UMLVisualizerEditor"; //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.DiagramActionBarContributor#getEditorClass()
	 */
	protected Class getEditorClass() {
		// Class paired with the editor id above.
		return UMLVisualizerEditor.class;
	}
}
