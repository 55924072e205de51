/*
 * Diagram view that, after UMLDiagramView's decoration, creates one "StructureDiagramFrame" child
 * node view for the diagram's semantic element. The frame is requested with index -1 and without a
 * persisted argument, unlike the shape views in this package.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.uml.diagram.internal.views.UMLDiagramView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * This class should handle the structure diagram specific decoration of the diagram view
 *  
 */
public class StructureDiagramView extends UMLDiagramView {
	
	public StructureDiagramView(Object element) {
		super(element);
	}
	
    public StructureDiagramView(IAdaptable semanticAdapter, String diagramKind) {
        super(semanticAdapter, diagramKind);
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.uml.diagram.internal.views.UMLDiagramView#decorateView(org.eclipse.core.runtime.IAdaptable, java.lang.String)
     */
    protected void decorateView(IAdaptable semanticAdapter, String diagramKind) {
        super.decorateView(semanticAdapter, diagramKind);
        // Added after the superclass decoration, so the frame follows anything the superclass
        // creates in this diagram view.
        AbstractView.getViewService().createNodeView(semanticAdapter, this, "StructureDiagramFrame", -1); //$NON-NLS-1$
    }

}
