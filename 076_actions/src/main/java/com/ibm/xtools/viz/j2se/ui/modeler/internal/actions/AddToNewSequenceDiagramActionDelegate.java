/*
 * Adapts the inherited add-to-new-sequence-diagram action by passing every selection it reads or
 * receives through VisualizeActionHelper.translateSelection. All other behaviour stays in the
 * superclass.
 */
package com.ibm.xtools.viz.j2se.ui.modeler.internal.actions;

import com.ibm.xtools.viz.j2se.ui.internal.actions.AddToNewSequenceDiagramAction;
import com.ibm.xtools.viz.ui.modeler.internal.actions.VisualizeActionHelper;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Add To New Sequence Diagram Action override for Modeler.
 *
 */
public class AddToNewSequenceDiagramActionDelegate extends AddToNewSequenceDiagramAction {

	/**
	 * Inherited code that calls getSelection also dispatches here, so it sees the translated
	 * selection.
	 */
	@Override
	protected ISelection getSelection() {
		return VisualizeActionHelper.translateSelection(super.getSelection());
	}

	@Override
	protected IStructuredSelection getStructuredSelection() {
		// Here the translateSelection overload takes and returns IStructuredSelection.
		return VisualizeActionHelper.translateSelection(super.getStructuredSelection());
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// The selection is translated before it reaches the superclass handler.
		super.selectionChanged(action, VisualizeActionHelper.translateSelection(selection));
	}
}
