/*
 * A diagram drop listener that takes the dropped objects from the shared SelectionTransfer
 * selection and turns each one into an EObject by adaptation. Items that cannot be adapted are
 * left out.
 */
package com.ibm.xtools.viz.ui.internal.editors;

import com.ibm.xtools.common.ui.internal.dnd.SelectionTransfer;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramDropTargetListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Transfer;

public class VisualizerDropTargetListener extends DiagramDropTargetListener {

	/**
	 * @param viewer
	 *            the viewer receiving the drop
	 * @param format
	 *            the transfer type
	 */
	public VisualizerDropTargetListener(EditPartViewer viewer, Transfer format) {
		super(viewer, format);
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.DiagramDropTargetListener#getObjectsBeingDropped()
	 */
	protected List getObjectsBeingDropped() {
		// The objects come from the SelectionTransfer singleton's current selection, not from the
		// drop event's data.
		ISelection selection = SelectionTransfer.getInstance().getSelection();
		if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			Object[] selectionArray = structuredSelection.toArray();
			List objects = new ArrayList();
			for (int i = 0; i < selectionArray.length; i++) {
				// Items that are not IAdaptable are skipped, and so are items whose EObject
				// adapter is null. For example, a selection of three items, with one not adaptable
				// and one adapting to null, returns a list of one.
				if (selectionArray[i] instanceof IAdaptable) {
					IAdaptable currentElement = (IAdaptable) selectionArray[i];
					EObject element = (EObject) currentElement.getAdapter(EObject.class);
					if (element != null)
						objects.add(element);
				}
			}
			// This list can be empty when no item adapts to an EObject.
			return objects;
		}
		// Null, rather than an empty list, is returned when the selection is not structured or is
		// empty.
		return null;
	}
}
