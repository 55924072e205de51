/*
 * Diagram view that IDEF1XViewProvider registers for the class diagram kind. Its constructors only
 * pass their arguments to UMLDiagramView.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.views;

import com.ibm.xtools.uml.diagram.internal.views.UMLDiagramView;

import org.eclipse.core.runtime.IAdaptable;

public class IDEF1XDiagramView extends UMLDiagramView {
	public IDEF1XDiagramView(IAdaptable semanticAdapter,
			String semanticHint){
		super(semanticAdapter, semanticHint);
	}

	public IDEF1XDiagramView(Object element)
	{
		super(element);
	}	

}
