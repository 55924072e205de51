/*
 * Editor provider that accepts topic diagram editor inputs, including subclasses, and maps them to
 * the editor registered under the id "Modeler Topic Diagram Editor".
 */
package com.ibm.xtools.modeler.ui.editors.internal.providers;

import com.ibm.xtools.common.ui.internal.services.editor.AbstractEditorProvider;
import com.ibm.xtools.presentation.internal.ui.parts.TopicDiagramEditorInput;

import org.eclipse.ui.IEditorInput;

public class ModelerTopicDiagramEditorProvider
	extends AbstractEditorProvider {

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.ui.internal.services.editor.AbstractEditorProvider#getEditorId(org.eclipse.ui.IEditorInput)
	 */
	protected String getEditorId(IEditorInput editorInput) {
		// The same id is returned for every input, since canOpen has already limited the inputs to
		// topic diagrams.
		return "Modeler Topic Diagram Editor"; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.ui.internal.services.editor.AbstractEditorProvider#canOpen(org.eclipse.ui.IEditorInput)
	 */
	protected boolean canOpen(IEditorInput editorInput) {
		// instanceof rejects null and accepts any subclass of TopicDiagramEditorInput.
		if (editorInput instanceof TopicDiagramEditorInput) {
			return true;
		}

		return false;
	}
}
