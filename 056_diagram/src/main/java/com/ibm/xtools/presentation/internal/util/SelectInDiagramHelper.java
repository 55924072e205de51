package com.ibm.xtools.presentation.internal.util;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.DiagramUtil;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditor;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;

/**
 * Brings forward the open editor of a diagram and selects views in it.
 */
public final class SelectInDiagramHelper {

	private SelectInDiagramHelper() {
		// static only
	}

	/**
	 * Activates the open editor of a diagram.
	 * 
	 * @param diagram the diagram
	 * @return its editor, or <code>null</code> if it is not open
	 */
	public static DiagramEditor activateDiagram(Diagram diagram) {
		IDiagramWorkbenchPart part = DiagramUtil.getOpenedDiagramEditor(
			diagram, null);
		// Any part other than a DiagramEditor, including none, yields null, because only an editor
		// can be activated on its page.
		if (!(part instanceof DiagramEditor)) {
			return null;
		}
		DiagramEditor editor = (DiagramEditor) part;
		editor.getSite().getPage().activate(editor);
		return editor;
	}

	/**
	 * Selects and reveals a view in the open editor of its diagram.
	 * 
	 * @param view the view
	 * @return whether it was selected
	 */
	public static boolean selectElement(View view) {
		IDiagramWorkbenchPart part = DiagramUtil.getOpenedDiagramEditor(view
			.getDiagram(), null);
		if (part == null) {
			return false;
		}
		EditPartViewer viewer = part.getDiagramGraphicalViewer();
		// The registry is looked up with what the view service returns for the notation view. A
		// view with no edit part in this viewer gives null.
		EditPart editPart = (EditPart) viewer.getEditPartRegistry().get(
			ViewService.getInstance().incarnateView(view));
		// Nothing is selected in that case, and the caller learns it from the result.
		if (editPart == null) {
			return false;
		}
		viewer.select(editPart);
		viewer.reveal(editPart);
		return true;
	}
}
