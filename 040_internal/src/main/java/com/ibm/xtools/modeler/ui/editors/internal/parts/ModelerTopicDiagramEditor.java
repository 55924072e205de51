package com.ibm.xtools.modeler.ui.editors.internal.parts;

import com.ibm.xtools.presentation.internal.ui.parts.AbstractTopicDiagramEditor;

/**
 * The editor of the modeler's topic diagrams (editor id
 * <code>Modeler Topic Diagram Editor</code>): the diagram of a topic query's
 * elements, filled again when the query's model changes.
 */
public class ModelerTopicDiagramEditor
	extends AbstractTopicDiagramEditor {

	/**
	 * The ID of this editor, as the modeler's topic diagram editor provider
	 * names it.
	 */
	public static final String ID = "Modeler Topic Diagram Editor"; //$NON-NLS-1$

	/**
	 * The action bar contributor of the editor.
	 */
	public static class ModelerTopicActionBarContributor
		extends AbstractTopicActionBarContributor {

		/**
		 * @see com.ibm.xtools.presentation.internal.ui.parts.DiagramActionBarContributor#getEditorId()
		 */
		protected String getEditorId() {
			// Must match the id under which the editor is registered, or the contributor is not
			// tied to it.
			return ID;
		}

		/**
		 * @see com.ibm.xtools.presentation.internal.ui.parts.DiagramActionBarContributor#getEditorClass()
		 */
		protected Class getEditorClass() {
			return ModelerTopicDiagramEditor.class;
		}
	}
}
