package com.ibm.xtools.uml.diagrams.communication.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.uml.diagram.internal.views.UMLDiagramView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Class that instantiates Communication Diagram views
 * 
 */
public class CommunicationDiagramView extends UMLDiagramView {

    /**
     * constructs a Communication Diagram view
     * 
     * @param semanticAdapter
     *            Semantic hint holder
     * @param diagramKind
     *            Diagram kind
     */
    public CommunicationDiagramView(IAdaptable semanticAdapter, String diagramKind) {
        super(semanticAdapter, diagramKind);
    }

    /**
     * decorates the communication diagram view
     */
    protected void decorateView(IAdaptable semanticAdapter, String diagramKind) {
        // The parent decoration runs first so the frame is added to a fully set-up diagram view.
        super.decorateView(semanticAdapter, diagramKind);

        // Every new communication diagram gets a frame child appended at the end (index -1).
        AbstractView.getViewService().createNodeView(semanticAdapter, this, "CommunicationFrame", -1); //$NON-NLS-1$
    }

    /**
     * internal initializer
     */
    public CommunicationDiagramView(Object state) {
        super(state);
    }
}
