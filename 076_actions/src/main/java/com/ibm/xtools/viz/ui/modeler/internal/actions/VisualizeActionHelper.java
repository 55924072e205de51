package com.ibm.xtools.viz.ui.modeler.internal.actions;

import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Translates a selection of the modeler (model elements, or the viewer
 * elements that show them) for the visualization actions: a visualized
 * element becomes the code element it stands for; anything else stays.
 */
public class VisualizeActionHelper {

	private VisualizeActionHelper() {
		/* static methods only */
	}

	/**
	 * @param selection a selection
	 * @return the translated selection if it is structured, else the
	 *         selection
	 */
	public static ISelection translateSelection(ISelection selection) {
		// A selection that is not structured is returned as it is.
		return selection instanceof IStructuredSelection
			? translateSelection((IStructuredSelection) selection) : selection;
	}

	/**
	 * @param selection a structured selection
	 * @return the selection with each visualized element replaced by its code
	 *         element
	 */
	public static IStructuredSelection translateSelection(IStructuredSelection selection) {
		// A null or empty selection is returned as it is, without a new StructuredSelection.
		if (selection == null || selection.isEmpty()) {
			return selection;
		}
		// Keeps the selection's order and size: one entry out for each element in.
		List translated = new ArrayList(selection.size());
		for (Iterator i = selection.iterator(); i.hasNext();) {
			translated.add(translate(i.next()));
		}
		return new StructuredSelection(translated);
	}

	private static Object translate(Object element) {
		Object eObject = element;
		// The adapter is only used to find the code element. When no code element is found, the
		// original element is kept, not its adapter.
		if (!(eObject instanceof EObject) && element instanceof IAdaptable) {
			eObject = ((IAdaptable) element).getAdapter(EObject.class);
		}
		if (eObject instanceof IVizElement) {
			VizRef vizRef = ((IVizElement) eObject).getVizRef();
			// A visualized element with no reference, or whose reference resolves to null, stays
			// in the selection unchanged.
			if (vizRef != null) {
				Object psmElement = VizRefManager.resolveToPSMElement(vizRef);
				if (psmElement != null) {
					return psmElement;
				}
			}
		}
		return element;
	}
}
