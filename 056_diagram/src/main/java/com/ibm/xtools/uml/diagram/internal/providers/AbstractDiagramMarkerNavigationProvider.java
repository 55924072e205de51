package com.ibm.xtools.uml.diagram.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.ui.internal.services.marker.IMarkerNavigationProvider;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IEditorPart;

/**
 * The base of the providers that show the elements a marker is on, in the
 * model and in its diagrams: subclasses navigate in
 * {@link #doGotoMarker(IMarker)}, helped by the lookups here.
 */
public abstract class AbstractDiagramMarkerNavigationProvider
	extends AbstractProvider
	implements IMarkerNavigationProvider {

	/** The editor navigated in. */
	private IEditorPart editor;

	/**
	 * Shows the elements the marker is on, starting from the editor.
	 */
	public void gotoMarker(IEditorPart editorPart, IMarker marker) {
		// The editor is set before navigating, so the lookups that subclasses call see this
		// editor.
		setEditor(editorPart);
		doGotoMarker(marker);
	}

	/**
	 * Shows the elements the marker is on.
	 * 
	 * @param marker the marker
	 */
	protected abstract void doGotoMarker(IMarker marker);

	/**
	 * @param editorPart the editor navigated in from now on
	 */
	protected void setEditor(IEditorPart editorPart) {
		this.editor = editorPart;
	}

	/**
	 * @return the editor navigated in, as a diagram editor
	 */
	protected IDiagramWorkbenchPart getDiagramEditor() {
		// The editor must be a diagram editor; any other kind makes this cast throw.
		return (IDiagramWorkbenchPart) editor;
	}

	/**
	 * @param marker a marker
	 * @return the model resource of the marker's file, loaded if it was not;
	 *         <code>null</code> if the marker is on no file
	 */
	protected Resource getResource(IMarker marker) {
		// A marker on no resource, or on one without a local file system location, has no path to
		// load a model from.
		if (marker.getResource() == null || marker.getResource().getLocation() == null) {
			return null;
		}
		return ResourceUtil.getResource(marker.getResource().getLocation().toOSString());
	}

	/**
	 * @param ids element ids
	 * @param resource the resource holding the elements
	 * @return the elements of the ids found in the resource, in order
	 */
	protected List getEObjects(List ids, Resource resource) {
		List result = new ArrayList();
		for (Iterator i = ids.iterator(); i.hasNext();) {
			// Ids not found in the resource are skipped. The result keeps the ids' order but may
			// be shorter.
			EObject element = resource.getEObject((String) i.next());
			if (element != null) {
				result.add(element);
			}
		}
		return result;
	}

	/**
	 * @param ids ids of views
	 * @return the views of the ids in the diagram of the editor
	 */
	protected List convertIdsToViews(List ids) {
		Resource resource = getDiagramEditor().getDiagram().eResource();
		List result = new ArrayList();
		// A diagram outside any resource cannot resolve ids, so the result is empty.
		if (resource == null) {
			return result;
		}
		for (Iterator i = getEObjects(ids, resource).iterator(); i.hasNext();) {
			Object element = i.next();
			// Ids that name semantic elements are dropped; only views are kept.
			if (element instanceof View) {
				result.add(element);
			}
		}
		return result;
	}

	/**
	 * @param views views of the diagram of the editor
	 * @return the edit parts showing them in the editor, in order
	 */
	protected List findEditParts(List views) {
		Map registry = getDiagramEditor().getDiagramGraphicalViewer().getEditPartRegistry();
		List result = new ArrayList();
		for (Iterator i = views.iterator(); i.hasNext();) {
			// The registry is keyed by the incarnated view. Views with no edit part in this viewer
			// are left out.
			Object editPart = registry.get(ViewService.getInstance().incarnateView((View) i.next()));
			if (editPart != null) {
				result.add(editPart);
			}
		}
		return result;
	}
}
