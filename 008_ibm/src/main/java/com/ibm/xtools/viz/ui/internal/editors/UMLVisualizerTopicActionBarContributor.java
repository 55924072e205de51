/*
 * Supplies the topic diagram editor's id and class to the base diagram action bar contributor,
 * which uses them for its work.
 */
package com.ibm.xtools.viz.ui.internal.editors;

import com.ibm.xtools.presentation.internal.ui.parts.DiagramActionBarContributor;

public class UMLVisualizerTopicActionBarContributor extends DiagramActionBarContributor {


	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.DiagramActionBarContributor#getEditorId()
	 */
	protected String getEditorId() {
		return "UMLVisualizerTopicDiagramEditor"; //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.DiagramActionBarContributor#getEditorClass()
	 */
	protected Class getEditorClass() {
		return UMLVisualizerTopicDiagramEditor.class;
	}
}
