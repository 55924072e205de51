/*
 * Creates a UML element of a given type under the element behind the first selected object, then
 * puts the new element's edit part into direct editing. Only the first element of the structured
 * selection is used. getSelectedElement resolves that object to a semantic element through its
 * IView adapter. refresh uses that result to decide whether the superclass may compute enablement
 * or the action is simply disabled.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.ui.internal.action.CreateUMLElementActionHandler;
import com.ibm.xtools.uml.ui.internal.utils.ElementTypeImageDescriptor;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;

public class DiagramSubelementActionHandler
		extends CreateUMLElementActionHandler
		implements IAction {

	public DiagramSubelementActionHandler(IWorkbenchPage page,
			UMLType elementType, String actionId, String label) {

		super(page, elementType, actionId, label,
				new ElementTypeImageDescriptor(elementType));
	}

	/**
	 * The viewer comes from the root of the selected edit part, so a selection that is not an edit
	 * part yields null.
	 */
	protected EditPartViewer getViewer() {
		Object obj = getSelectedObject();
		if (obj instanceof EditPart) {
			return ((EditPart) obj).getRoot().getViewer();
		}
		return null;
	}

	protected Object getSelectedObject() {

		return getStructuredSelection().getFirstElement();
	}

	protected org.eclipse.emf.ecore.EObject getSelectedElement() {

		Object first = getSelectedObject();

		// A null first element also fails this instanceof test, so an empty selection returns null
		// here and refresh disables the action.
		if (!(first instanceof IAdaptable))
			return null;

		IAdaptable adaptable = (IAdaptable) first;

		IView decorator = (IView) adaptable.getAdapter(IView.class);

		if (decorator != null)
			return decorator.resolveSemanticElement();

		return null;

	}

	protected void postElementCreation(EObject newElement) {

		Object epObj = getSelectedObject();

		if (epObj instanceof IGraphicalEditPart) {
			final IGraphicalEditPart ep = (IGraphicalEditPart) epObj;
			// The search starts at the selected edit part and looks for the edit part that shows
			// newElement; null means no view of it was found.
			final EditPart elementEP = ep.findEditPart(ep, newElement);

			if (elementEP != null) {
				// start direct editing of the new element's edit part
				Display.getCurrent().asyncExec(new Runnable() {

					public void run() {
						Request der = new Request("direct edit");
						elementEP.performRequest(der);
					}
				});
			}
		}

	}

	/**
	 * Without a resolvable semantic element the superclass refresh is skipped entirely.
	 */
	public void refresh() {

		if (getSelectedElement() != null) {
			super.refresh();
		} else {
			setEnabled(false);
		}
	}
}
