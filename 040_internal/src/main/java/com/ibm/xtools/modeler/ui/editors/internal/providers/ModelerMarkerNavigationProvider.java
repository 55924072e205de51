/*
 * Handles go-to-marker requests for model editors. It reads a whitespace-separated list of element
 * ids from the marker and resolves them in the marker's resource. Semantic elements are selected
 * in the model explorer view. Notation views are grouped by diagram, and each diagram is opened in
 * an editor with its views selected.
 */
package com.ibm.xtools.modeler.ui.editors.internal.providers;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.internal.services.editor.EditorService;
import com.ibm.xtools.common.ui.internal.services.marker.GotoMarkerOperation;
import com.ibm.xtools.common.ui.internal.util.WorkbenchPartActivator;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.modeler.ui.editors.internal.ModelEditor;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditorInput;
import com.ibm.xtools.uml.diagram.internal.providers.AbstractDiagramMarkerNavigationProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.part.ISetSelectionTarget;

public class ModelerMarkerNavigationProvider
	extends AbstractDiagramMarkerNavigationProvider {
	/**
	 * If the view cannot be shown or cannot take a selection, nothing is selected.
	 */
	private void showInExplorer(List elements) {
		IViewPart view = WorkbenchPartActivator.showView("com.ibm.xtools.modeler.ui.views.modelexplorer.ModelExplorer"); //$NON-NLS-1$
		if (view != null && view instanceof ISetSelectionTarget) {
			ISelection selection = new StructuredSelection(elements);
			((ISetSelectionTarget) view).selectReveal(selection);
		}
	}
	
    /**
     * Clears the current selection first, then adds and reveals each edit part found for the given
     * view ids in the current diagram editor.
     */
    private void selectInDiagram(List notationElementIds) {
        List editParts = findEditParts(convertIdsToViews(notationElementIds));
        GraphicalViewer viewer = getDiagramEditor().getDiagramGraphicalViewer();
        viewer.deselectAll();
        for (Iterator iter = editParts.iterator(); iter.hasNext();) {
            EditPart editPart = (EditPart) iter.next();
            viewer.appendSelection(editPart);
            viewer.reveal(editPart);
        }
    }
	
	private void showInDiagrams(List viewElements) {
        // Map from each diagram to the ids of its views; for example, two views on diagram A and
        // one on B give A to [id1, id2] and B to [id3], and two editors are opened.
        Map diagrams = new HashMap(5); 
        for (Iterator iter = viewElements.iterator(); iter.hasNext();) {
            View viewElement = (View) iter.next();
            Diagram umlDiagram = viewElement.getDiagram();
            List elementIds = (List) diagrams.get(umlDiagram);
            if(elementIds == null){
            	elementIds = new ArrayList();
            	diagrams.put(umlDiagram, elementIds);
            }
            elementIds.add(EObjectUtil.getID(viewElement));
        }
        // Diagrams are opened in HashMap iteration order, not in the order the ids appear on the
        // marker.
        for (Iterator iter = diagrams.keySet().iterator(); iter.hasNext();) {
            Diagram diagram = (Diagram) iter.next();
            List elementIds = (List) diagrams.get(diagram);
            DiagramEditorInput diagramInput = new DiagramEditorInput(diagram);
            IEditorPart editor = EditorService.getInstance().openEditor(diagramInput);
            if(editor != null) {
                // selectInDiagram reads the editor through getDiagramEditor, so setEditor is
                // called first for each diagram opened; if openEditor returns null, that diagram's
                // views are skipped.
                setEditor(editor);
                selectInDiagram(elementIds);
            }
        }
	}

	protected void doGotoMarker(IMarker marker) {
		Resource resource = getResource(marker);

		if (resource != null) {
			List notationElements = new ArrayList();
			List semanticElements = new ArrayList();
			// A marker without the attribute yields the empty default, which gives no tokens and
			// so nothing is shown.
			String elementIds = marker.getAttribute("elementId", ""); //$NON-NLS-1$ //$NON-NLS-2$
			List idList = new ArrayList();

			// Default delimiters split on whitespace, so "id1 id2" gives two ids.
			StringTokenizer ids = new StringTokenizer(elementIds);
			while (ids.hasMoreTokens()) {
				idList.add(ids.nextToken());
			}
			List elements = getEObjects(idList, resource);
			for (Iterator iter = elements.iterator(); iter.hasNext();) {
				EObject element = (EObject) iter.next();
				// Views go to diagrams and every other resolved object goes to the explorer, so
				// one marker can drive both.
				if (element instanceof View) {
					notationElements.add(element);
				} else {
					semanticElements.add(element);
				}
			}
			if (semanticElements.size() > 0) {
				showInExplorer(semanticElements);
			}
			if (notationElements.size() > 0) {
				showInDiagrams(notationElements);
			}
		}
	}


	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.core.service.IProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		// Only go-to-marker operations whose editor is a ModelEditor are handled.
		if (operation instanceof GotoMarkerOperation) {
			if (((GotoMarkerOperation) operation).getEditor() instanceof ModelEditor) {
				return true;
			}
		}

		return false;
	}
}
