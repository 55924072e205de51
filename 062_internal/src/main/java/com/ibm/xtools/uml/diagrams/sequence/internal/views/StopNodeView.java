/*
 * Defines a shape view type with no behavior of its own; its two constructors forward every
 * argument unchanged to the superclass constructor.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;

import org.eclipse.core.runtime.IAdaptable;

public class StopNodeView extends UMLShapeView {

	public StopNodeView(IAdaptable model, IContainerView parent, String diagramID, int options, boolean persist) {
		super(model, parent, diagramID, options, persist);
	}

	public StopNodeView(Object impl) {
		super(impl);
	}

}
