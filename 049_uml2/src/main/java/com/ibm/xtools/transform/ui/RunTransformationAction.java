/*
 * Collects the model elements in the current selection, adapting other items to EObject, and opens
 * the run dialog on them. run takes its shell from the part given to setActivePart.
 */
package com.ibm.xtools.transform.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The action running a transformation on the selected model elements: it
 * opens the {@link RunTransformationDialog}.
 */
public class RunTransformationAction
	implements IObjectActionDelegate {

	private IWorkbenchPart part;

	private final List elements = new ArrayList();

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.part = targetPart;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		elements.clear();
		if (selection instanceof IStructuredSelection) {
			for (Iterator i = ((IStructuredSelection) selection).iterator(); i.hasNext();) {
				Object element = i.next();
				// EObjects are kept as they are, while other adaptables are converted. Items that
				// are neither, or that adapt to nothing, are dropped.
				if (!(element instanceof EObject) && element instanceof IAdaptable) {
					element = ((IAdaptable) element).getAdapter(EObject.class);
				}
				if (element instanceof EObject) {
					elements.add(element);
				}
			}
		}
		// A selection with no model elements disables the action.
		action.setEnabled(!elements.isEmpty());
	}

	public void run(IAction action) {
		// The dialog gets a copy, because the next selection change clears and refills this list.
		new RunTransformationDialog(part.getSite().getShell(), new ArrayList(elements)).open();
	}
}
