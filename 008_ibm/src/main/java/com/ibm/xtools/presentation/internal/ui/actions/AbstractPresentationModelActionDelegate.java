package com.ibm.xtools.presentation.internal.ui.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;

import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;

/**
 * The base of the action delegates contributed to diagram parts: they work
 * on the model elements of the selected parts.
 */
public abstract class AbstractPresentationModelActionDelegate
	extends AbstractModelActionDelegate {

	/**
	 * The model elements of a selection: those of the selected diagram parts
	 * and the elements selected or adapted to directly, in order, each once.
	 * 
	 * @param selection the selection, or <code>null</code>
	 * @return the elements ({@link EObject}s)
	 */
	protected List getElements(IStructuredSelection selection) {
		List result = new ArrayList();
		if (selection == null)
			return result;
		for (Iterator i = selection.iterator(); i.hasNext();) {
			Object o = i.next();
			EObject element = null;
			// Edit parts give their resolved semantic element; other objects are taken as elements
			// or adapted, and anything that yields null is skipped.
			if (o instanceof IGraphicalEditPart)
				element = ((IGraphicalEditPart) o).resolveSemanticElement();
			else if (o instanceof EObject)
				element = (EObject) o;
			else if (o instanceof IAdaptable)
				element = (EObject) ((IAdaptable) o).getAdapter(EObject.class);
			// Only the first occurrence is kept, so two parts showing one element give it once;
			// contains scans the list for each item.
			if (element != null && !result.contains(element))
				result.add(element);
		}
		return result;
	}
}
