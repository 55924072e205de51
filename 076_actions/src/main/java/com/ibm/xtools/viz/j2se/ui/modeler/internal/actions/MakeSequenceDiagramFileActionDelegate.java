/*
 * Adapts the inherited sequence-diagram-file action by passing every selection it reads or
 * receives through VisualizeActionHelper.translateSelection. All other behaviour stays in the
 * superclass.
 */
package com.ibm.xtools.viz.j2se.ui.modeler.internal.actions;

import com.ibm.xtools.viz.j2se.ui.internal.actions.MakeSequenceDiagramAction;
import com.ibm.xtools.viz.ui.modeler.internal.actions.VisualizeActionHelper;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Make Sequence Diagram File Action override for Modeler.
 *
 */
public class MakeSequenceDiagramFileActionDelegate extends MakeSequenceDiagramAction {

	/**
	 * Inherited code that calls getSelection also dispatches here, so it sees the translated
	 * selection.
	 */
	@Override
	protected ISelection getSelection() {
		return VisualizeActionHelper.translateSelection(super.getSelection());
	}

	/**
	 * Here the translateSelection overload takes and returns IStructuredSelection.
	 */
	@Override
	protected IStructuredSelection getStructuredSelection() {
		return VisualizeActionHelper.translateSelection(super.getStructuredSelection());
	}

	/**
	 * The selection is translated before it reaches the superclass handler.
	 */
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		super.selectionChanged(action, VisualizeActionHelper.translateSelection(selection));
	}
}
