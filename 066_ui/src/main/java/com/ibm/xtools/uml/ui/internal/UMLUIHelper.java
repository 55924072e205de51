/*
 * Connects workbench selections with UML model objects in both directions. The reading methods
 * find a selection source (the active window's selection service, a view's selection provider, or
 * the graphical viewer of the editor that has a diagram open) and pass whatever they get, possibly
 * null, to getElements, which adapts each selected item. The writing methods turn notation Views
 * into edit parts through ViewService incarnation and the viewer's edit part registry, and turn
 * UML Elements into edit parts found by ID, then replace the viewer's selection. The view-ID
 * variant instead shows the view and hands it a structured selection. No state is kept between
 * calls.
 */
package com.ibm.xtools.uml.ui.internal;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.DiagramUtil;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.ui.IUMLUIHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.ToolUtilities;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.uml2.Element;

public class UMLUIHelper implements IUMLUIHelper {

	/**
	 * @docInherited
	 */
	public List getSelectedElements() {
		IWorkbenchWindow wnd = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		ISelection sel = wnd.getSelectionService().getSelection();

		// If the window holds a selection that is not structured, getElements returns an empty
		// list.
		return getElements(sel);
	}

	/**
	 * @docInherited
	 */
	public List getSelectedElements(String viewId) {
		if (viewId == null)
			throw new NullPointerException("Argument 'viewId' is null"); //$NON-NLS-1$		

		if (viewId.length() == 0)
			throw new IllegalArgumentException("Argument 'viewId' is empty"); //$NON-NLS-1$

		IWorkbenchWindow wnd = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// Stays null when the view is not open or has no selection provider, and getElements turns
		// null into an empty list.
		ISelection sel = null;
		// findView only looks the view up and never opens it, whereas setSelectedElements(String,
		// List) calls showView.
		IViewPart vp = wnd.getActivePage().findView(viewId);

		if (vp != null) {
			ISelectionProvider p = vp.getSite().getSelectionProvider();

			if (p != null)
				sel = p.getSelection();
		}

		return getElements(sel);
	}

	/**
	 * @docInherited
	 */
	public List getSelectedElements(Diagram diagramView) {
		ISelection sel = null;

		if (diagramView == null)
			throw new NullPointerException("Argument 'diagram' is null"); //$NON-NLS-1$

		// A null part means no editor has this diagram open, so sel stays null and the result is
		// empty.
		IDiagramWorkbenchPart part = DiagramUtil.getOpenedDiagramEditor(diagramView, null);

		if (part != null) {
			IDiagramGraphicalViewer viewer = part.getDiagramGraphicalViewer();

			if (viewer != null)
				sel = viewer.getSelection();
		}

		return getElements(sel);
	}

	/**
	 * Adapts each selected object to a View, or else to an EObject that is a UML
	 * Element or a View, and collects the results.
	 */
	private List getElements(final ISelection s) {
		ArrayList result = new ArrayList();

		// A null selection also fails this test, so the caller always gets a list and never null.
		if (s instanceof IStructuredSelection) {
			IStructuredSelection ss = (IStructuredSelection) s;

			for (Iterator i = ss.iterator(); i.hasNext();) {
				Object obj = i.next();
				Object target = null;

				// Objects that do not implement IAdaptable are skipped, even when they are
				// themselves a View or an Element.
				if (obj instanceof IAdaptable) {
					IAdaptable ap = (IAdaptable) obj;

					// Adaptation is tried in three steps: directly to View, then through an IView
					// adapter to View, and last to an EObject that is kept only if it is an
					// Element or a View.
					target = ap.getAdapter(View.class);

					if (target == null) {
						ap = (IAdaptable) obj;
						target = ap.getAdapter(IView.class);

						// Once an IView adapter exists, the EObject fallback is not tried, so an
						// IView that yields no View drops the object.
						if (target != null) {
							ap = (IAdaptable) target;
							target = ap.getAdapter(View.class);
						} else {
							ap = (IAdaptable) obj;
							target = ap.getAdapter(EObject.class);

							if (!(target instanceof Element || target instanceof View))
								target = null;
						}
					}

					if (target != null)
						result.add(target);
				}
			}
		}

		return result;
	}

	/**
	 * @docInherited
	 */
	public void setSelectedElements(String viewId, List elements) {
		if (viewId == null)
			throw new NullPointerException("Argument 'viewId' is null"); //$NON-NLS-1$		

		if (viewId.length() == 0)
			throw new IllegalArgumentException("Argument 'viewId' is empty"); //$NON-NLS-1$

		if (elements == null)
			throw new NullPointerException("Argument 'elements' is null"); //$NON-NLS-1$

		IWorkbenchWindow wnd = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

		try {
			ISelection sel = new StructuredSelection(elements.toArray());
			// showView opens or activates the view and may throw PartInitException. A view that is
			// not an ISetSelectionTarget is shown, but its selection is left unchanged.
			IViewPart vp = wnd.getActivePage().showView(viewId);

			if (vp instanceof ISetSelectionTarget) {
				ISetSelectionTarget st = (ISetSelectionTarget) vp;

				st.selectReveal(sel);
			}
		} catch (PartInitException pie) {
			// Callers receive an unchecked exception whose cause is the PartInitException.
			throw new RuntimeException(pie);
		}
	}

	/**
	 * @docInherited
	 */
	public void setSelectedElements(List views) {
		if (views == null)
			throw new NullPointerException("Argument 'views' is null"); //$NON-NLS-1$

		if (views.isEmpty())
			return;

		IDiagramGraphicalViewer viewer = null;
		List editparts = new ArrayList();

		for (Iterator i = views.iterator(); i.hasNext();) {
			Object obj = i.next();

			// The type check runs for every entry, so a non-View anywhere in the list throws even
			// when no editor is open, and the viewer selection is left unchanged.
			if (!(obj instanceof View))
				throw new IllegalArgumentException(new StringBuffer(64).append("The 'views' parameter contains the object '").append(obj).append("' which is not an instance of 'View'").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			View view = (View) obj;

			// The editor lookup is retried for each view until one succeeds. Views before that one
			// are not added, and all later views are looked up in that single viewer whatever
			// diagram they belong to.
			if (viewer == null) {
				IDiagramWorkbenchPart part = DiagramUtil.getOpenedDiagramEditor(view.getDiagram(), null);

				if (part != null)
					viewer = part.getDiagramGraphicalViewer();
			}

			if (viewer != null) {
				// The registry is keyed by the incarnated IView, so each View is incarnated before
				// the lookup. A View with no edit part in this viewer is skipped without error.
				IView incarnatedView = ViewService.getInstance().incarnateView(view);
				EditPart ep = (EditPart) viewer.getEditPartRegistry().get(incarnatedView);

				if (ep != null)
					editparts.add(ep);
			}
		}

		// When no view's diagram is open, nothing is changed.
		if (viewer != null)
			viewer.setSelection(new StructuredSelection(editparts));
	}

	/**
	 * @docInherited
	 */
	public void setSelectedElements(Diagram diagramView, List elements) {
		if (elements == null)
			throw new NullPointerException("Argument 'elements' is null"); //$NON-NLS-1$

		if (diagramView == null)
			throw new NullPointerException("Argument 'diagram' is null"); //$NON-NLS-1$

		// The empty check comes before any editor lookup, so an empty list never touches the
		// workbench.
		if (elements.isEmpty())
			return;

		IDiagramWorkbenchPart part = DiagramUtil.getOpenedDiagramEditor(diagramView, null);

		if (part == null)
			return;

		IDiagramGraphicalViewer viewer = part.getDiagramGraphicalViewer();

		if (viewer == null)
			return;

		List editparts = new ArrayList();

		for (Iterator i = elements.iterator(); i.hasNext();) {
			Object obj = i.next();

			if (obj instanceof View) {
				IView incarnatedView = ViewService.getInstance().incarnateView((View) obj);
				EditPart ep = (EditPart) viewer.getEditPartRegistry().get(incarnatedView);

				if (ep != null)
					editparts.add(ep);
				// continue skips the Element check, which would otherwise reject the View.
				continue;
			}
			if (!(obj instanceof Element))
				throw new IllegalArgumentException(new StringBuffer(64).append("The 'elements' parameter contains the object '").append(obj).append("' which is neither an instance of 'View' or 'Element'").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			Element elem = (Element) obj;

			String id = EObjectUtil.getID(elem);
			// One element can map to several edit parts when it is shown more than once in the
			// diagram.
			List list = viewer.findEditPartsForElement(id, EditPart.class);

			// Edit parts whose ancestor is also in the list are removed, so a parent and a part
			// nested inside it are not both selected.
			list = ToolUtilities.getSelectionWithoutDependants(list);
			editparts.addAll(list);
		}

		// The whole viewer selection is replaced. If nothing matched, the empty selection clears
		// it.
		if (viewer != null)
			viewer.setSelection(new StructuredSelection(editparts));
	}
}
