/*
 * Answers show-related-elements requests for Java visualizations by passing each one to a helper.
 * A new InternalSREHandler runs each related-element search, and a new InternalSHRHandler runs
 * each relationship-filtering pass. The initial selection tree and the presets come from
 * SelectableElementProvider. Because every request builds its own helper, this class keeps no data
 * between calls. The private constructor leaves getInstance as the only way to get the shared
 * instance.
 */
package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.services.AbstractVizShowElementsHandler;
import com.ibm.xtools.viz.ui.internal.services.IVizShowElementsHandler;
import com.ibm.xtools.viz.ui.internal.services.VizSREData;

import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

public class J2SEVizShowRelatedElementsHandler
        extends AbstractVizShowElementsHandler implements IVizShowElementsHandler {
    private static J2SEVizShowRelatedElementsHandler INSTANCE = null;

    private J2SEVizShowRelatedElementsHandler() {
    }

    public static J2SEVizShowRelatedElementsHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new J2SEVizShowRelatedElementsHandler();
        }
        return INSTANCE;
    }

    /**
     * Hands the selected objects, payload and relationship set to a new search helper. Its list is
     * returned unchanged, and the progress monitor is used only by that search.
     */
    public List doGetRelatedElements(EObject[] objs, VizSREData srePayload,
            Set allRelationshipsInRelatedElementsGroup, IProgressMonitor monitor) {

        InternalSREHandler handler = new InternalSREHandler(objs, srePayload,
                allRelationshipsInRelatedElementsGroup);
        return handler.getRelatedElements(monitor);
    }

    /**
     * Only the diagram kind decides the initial tree; useCaseHint is ignored.
     */
    public SelectableElement getSelectableElement(UMLDiagramKind diagramType,
            String useCaseHint) {
        return SelectableElementProvider.makeInitialInput(diagramType);
    }

    public void doFilterRelationships(EObject[] selectedObjects,
            Set relatedElementsToShowSet, Set filteredRelationshipsSet,
            UMLDiagramKind diagramType, List relationshipsToAdd,
            List relationshipsToRemove, Set relationshipsToShowOnDiagram,
            Set relationshipsToHideOnDiagram, IProgressMonitor monitor) {

        // The caller's eight collections are handed to the helper as they are. The method returns
        // nothing, so whatever the filter decides stays with the helper and those collections.
        InternalSHRHandler shrHander = new InternalSHRHandler(
                selectedObjects, relatedElementsToShowSet,
                filteredRelationshipsSet, diagramType, relationshipsToAdd,
                relationshipsToRemove, relationshipsToShowOnDiagram,
                relationshipsToHideOnDiagram);

        shrHander.doFilterRelationships(monitor);

    }

    /**
     * Presets are the same for every call, because both the diagram kind and the hint are ignored.
     */
    public List getPresets(UMLDiagramKind diagramType, String usecaseHint) {
        return SelectableElementProvider.getPresets();
    }
}
