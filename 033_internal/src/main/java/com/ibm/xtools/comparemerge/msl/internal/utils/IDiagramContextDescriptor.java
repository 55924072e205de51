package com.ibm.xtools.comparemerge.msl.internal.utils;

import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;

/**
 * Interface to describe information about top level diagram context
 */
public interface IDiagramContextDescriptor {
	
	/**
	 * @return The top diagram EditPart for this descriptor
	 */
	public DiagramEditPart getDiagramEditPart();
	
	/**
	 * @return True if the subtree is visible, false otherwise
	 */
	public boolean isVisible();
	
	/**
	 * @return True if the subtree is marked as selectable, false otherwise
	 */
	public boolean isSelectable();
}
