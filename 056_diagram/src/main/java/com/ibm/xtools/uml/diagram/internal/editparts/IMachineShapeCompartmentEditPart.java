package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;

/**
 * An abstracted interface for ShapeCompartmentEditParts which have the collapse/expand feature.
 * 
 */
public interface IMachineShapeCompartmentEditPart extends IGraphicalEditPart {
	
	/**
	 * Returns whether or not the compartment can be collapsed/expanded.
	 * @return Returns true if the compartment can be collapsed/expanded, false if not.
	 */
	public boolean isCollapsable();
}
