package com.ibm.xtools.common.ui.internal.util;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * Selects elements in parts.
 */
public final class SelectionUtil {

	private SelectionUtil() {
		// static members only
	}

	/**
	 * Selects and reveals an element in a part and, if the part can edit in
	 * place, starts editing it.
	 *
	 * @param part the part
	 * @param element the element
	 */
	public static void startInlineEdit(IWorkbenchPart part, Object element) {
		// A null part or element does nothing.
		if (part == null || element == null) {
			return;
		}
		// The part itself is used if it implements the interface, else its adapter. Without
		// either, nothing is selected, but editing may still start below.
		ISetSelectionTarget target = (ISetSelectionTarget) (part instanceof ISetSelectionTarget ? part : part
			.getAdapter(ISetSelectionTarget.class));
		if (target != null) {
			target.selectReveal(new StructuredSelection(element));
		}
		// Selecting comes first because the edit call is given no element.
		IInlineTextEditorPart editorPart = (IInlineTextEditorPart) (part instanceof IInlineTextEditorPart ? part
			: part.getAdapter(IInlineTextEditorPart.class));
		if (editorPart != null) {
			editorPart.startInlineEdit();
		}
	}
}
