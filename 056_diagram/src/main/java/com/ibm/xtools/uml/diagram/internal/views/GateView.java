package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Shape view for a gate. It adds no behavior beyond UMLShapeView.
 */
public class GateView
		extends UMLShapeView {
	
	/**
	 * @param o
	 */
	public GateView(Object o) {
		super(o);
	}
	
	/**
	 * @param elementAdapter
	 * @param diagram
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public GateView(IAdaptable elementAdapter, IContainerView diagram, String semanticHint, int index, boolean persisted) {
		super(elementAdapter, diagram, semanticHint, index, persisted);
	}

}
