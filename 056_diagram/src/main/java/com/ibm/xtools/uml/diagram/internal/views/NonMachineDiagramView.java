/*
 * Diagram view whose constructors forward to UMLDiagramView; the adapter-taking constructor passes
 * null as the adapter, together with the given diagram kind.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import org.eclipse.core.runtime.IAdaptable;

public class NonMachineDiagramView
	extends UMLDiagramView {
	
	/**
	 * @param semanticAdapter
	 * @param diagramKind
	 */
	public NonMachineDiagramView(IAdaptable semanticAdapter, String diagramKind) {
		super(null, diagramKind);
	}

	/**
	 * @param o
	 */
	public NonMachineDiagramView(Object o) {
		super(o);
	}
	

}
