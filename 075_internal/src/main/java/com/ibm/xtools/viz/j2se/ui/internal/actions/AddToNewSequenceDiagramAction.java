/*
 * Narrows the inherited sequence-diagram action to Java types and compilation units. Any other
 * kind of selected object disables it; otherwise the parent's selection handling decides.
 */
package com.ibm.xtools.viz.j2se.ui.internal.actions;

import java.util.Iterator;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Overrides viz version to allow only selected types and compilation units.
 * 
 * 
 */
public class AddToNewSequenceDiagramAction extends
		com.ibm.xtools.viz.ui.internal.actions.AddToNewSequenceDiagramAction {

	/**
	 * @see com.ibm.xtools.viz.ui.internal.actions.AddToNewSequenceDiagramAction#selectionChanged(org.eclipse.jface.action.IAction,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		boolean enable = true;

		if (selection instanceof IStructuredSelection) {
			Iterator theSelectedIterator = ((IStructuredSelection) selection)
					.iterator();
			// The loop stops at the first element that is neither an IType nor an
			// ICompilationUnit. An empty structured selection, or a selection that is not
			// structured, leaves enable true and defers to the parent.
			while (enable && theSelectedIterator.hasNext()) {
				Object sel = theSelectedIterator.next();
				if(!(sel instanceof IType || sel instanceof ICompilationUnit)) {
					enable = false;
				}
			}
		}
		if(enable) {
			super.selectionChanged(action, selection);
		} else {
			action.setEnabled(false);
		}
	}

}
