/*
 * Opens a diagram by wrapping it in a diagram editor input and handing that input to the shared
 * editor service.
 */
package com.ibm.xtools.uml.ui.internal.utils;

import com.ibm.xtools.common.ui.internal.services.editor.EditorService;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditorInput;

import org.eclipse.ui.IEditorPart;

public class OpenDiagramUtil {

	public static IEditorPart open(Diagram diagram) {
		DiagramEditorInput input = new DiagramEditorInput(diagram);
		// Returns whichever editor part the service reports.
		return EditorService.getInstance().openEditor(input);
	}
}
