package com.ibm.xtools.uml.diagrams.structure.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;

/**
 * The refresh manager for the diagram shape compartment of structure compartments
 * within a class diagram.
 */
public class StructureConnectorRefreshManager extends ShapeCompartmentEditPart.ConnectorRefreshMgr {
	/**
	 * Decides whether the item is treated as a border item. This is always the case
	 * when the compartment is a direct child of a structure frame.
	 * 
	 * @param scep
	 *            The compartment on which to put the connector.
	 * @param itemEditPart
	 *            The connected edit part (<i>not</i> the connector).
	 * @return True if the compartment's immediate parent is a structure frame;
	 *         otherwise the superclass result.
	 */
	@Override
	protected boolean isBorderItem(ShapeCompartmentEditPart scep, IGraphicalEditPart itemEditPart) {		
		// A null compartment falls through to the superclass.
		if (scep != null && scep.getParent() instanceof StructureFrameEditPart) {
			return true;
		}
		return super.isBorderItem(scep, itemEditPart);
	}
}
