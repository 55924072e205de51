/*
 * Saves each model (EMF resource) that holds a selected element, once per resource. The selection
 * comes from the one handed to init; without it, from the delegate's own selection; and when that
 * is empty, from the window's current structured selection. doRun gathers the resources of that
 * selection into an ordered set, then saves each with ResourceUtil.save.
 */
package com.ibm.xtools.msl.ui.internal.action;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;

/**
 * Saves the models (the resources) of the selected elements: those it was
 * given, else those selected in its window.
 */
public class SaveStorageUnitActionDelegate
	extends AbstractModelActionDelegate {

	/**
	 * Once init sets it to a non-null selection, it wins over every other source of selection.
	 */
	private IStructuredSelection given;

	/**
	 * @param selection the elements whose models to save
	 */
	public void init(IStructuredSelection selection) {
		this.given = selection;
	}

	protected IStructuredSelection getStructuredSelection() {
		if (given != null) {
			return given;
		}
		IStructuredSelection selection = super.getStructuredSelection();
		IWorkbenchWindow window = getWorkbenchWindow();
		// The window's selection is used only when the inherited one is empty and a window exists;
		// a selection that is not structured leaves the empty one in place.
		if (selection.isEmpty() && window != null) {
			ISelection current = window.getSelectionService().getSelection();
			if (current instanceof IStructuredSelection) {
				return (IStructuredSelection) current;
			}
		}
		return selection;
	}

	protected void doRun(IProgressMonitor progressMonitor) {
		// The ordered set keeps one entry per resource, so each model is saved once, in order of
		// first selection: two elements of model A and one of model B save A, then B.
		Set resources = new LinkedHashSet();
		for (Iterator i = getStructuredSelection().iterator(); i.hasNext();) {
			Object selected = i.next();
			// Objects that neither are nor adapt to an EObject are skipped, as are elements
			// outside any resource.
			EObject eObject = selected instanceof EObject ? (EObject) selected
				: selected instanceof IAdaptable ? (EObject) ((IAdaptable) selected)
					.getAdapter(EObject.class) : null;
			if (eObject != null && eObject.eResource() != null) {
				resources.add(eObject.eResource());
			}
		}
		for (Iterator i = resources.iterator(); i.hasNext();) {
			ResourceUtil.save((Resource) i.next());
		}
	}
}
