/*
 * Editor provider that opens any IDiagramEditorInput in the editor with id "ModelerDiagramEditor",
 * whatever the concrete input class.
 */
package com.ibm.xtools.modeler.ui.editors.internal.providers;

import com.ibm.xtools.common.ui.internal.services.editor.AbstractEditorProvider;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramEditorInput;

import org.eclipse.ui.IEditorInput;

public class ModelerDiagramEditorProvider
	extends AbstractEditorProvider {

	protected String getEditorId(IEditorInput input) {
		return "ModelerDiagramEditor"; //$NON-NLS-1$
	}

	/**
	 * A null input fails instanceof and so is refused.
	 */
	protected boolean canOpen(IEditorInput editorInput) {
		return editorInput instanceof IDiagramEditorInput;
	}
}
