package com.ibm.xtools.viz.j2se.ui.internal.parts;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Converts the selection of a diagram (its edit parts) into the Java elements
 * that the visualized elements shown stand for.
 */
public class JavaElementSelectionConverter {

	private JavaElementSelectionConverter() {
		/* static methods only */
	}

	/**
	 * @param part an edit part of a diagram
	 * @return the visualized element it shows, or <code>null</code> if it
	 *         shows none
	 */
	public static EObject getTargetVizElement(IGraphicalEditPart part) {
		// A part without a view shows nothing.
		if (part == null || part.getView() == null) {
			return null;
		}
		EObject element = part.getView().resolveSemanticElement();
		// A visualized element with no reference counts as none, so callers never see a null
		// reference.
		return element instanceof IVizElement && ((IVizElement) element).getVizRef() != null
			? element : null;
	}

	/**
	 * @param part an edit part of a diagram
	 * @return the Java element that the visualized element it shows stands
	 *         for, or <code>null</code>
	 */
	public static IJavaElement convertToJavaElement(IGraphicalEditPart part) {
		EObject element = getTargetVizElement(part);
		if (element == null) {
			return null;
		}
		VizRef vizRef = ((IVizElement) element).getVizRef();
		// The reference may resolve to something that is not a Java element; that gives null.
		Object psmElement = VizRefManager.resolveToPSMElement(vizRef);
		return psmElement instanceof IJavaElement ? (IJavaElement) psmElement : null;
	}

	/**
	 * @param selection a selection of a diagram
	 * @return the Java elements of its edit parts, in order
	 */
	public static IStructuredSelection convertSelection(ISelection selection) {
		List elements = new ArrayList();
		// Any selection that is not structured gives an empty selection.
		if (selection instanceof IStructuredSelection) {
			for (Iterator i = ((IStructuredSelection) selection).iterator(); i.hasNext();) {
				Object selected = i.next();
				// Other selected objects, and parts with no Java element, are dropped. Three
				// selected parts, one of them a note, give two elements.
				IJavaElement element = selected instanceof IGraphicalEditPart
					? convertToJavaElement((IGraphicalEditPart) selected) : null;
				if (element != null) {
					elements.add(element);
				}
			}
		}
		// Never null, and empty when nothing converts.
		return new StructuredSelection(elements);
	}
}
