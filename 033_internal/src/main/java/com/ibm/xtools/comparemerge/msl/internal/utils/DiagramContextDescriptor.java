package com.ibm.xtools.comparemerge.msl.internal.utils;

import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;

import org.eclipse.core.runtime.Assert;

/**
 * Implementation of IDiagramContextDescriptor
 */
public class DiagramContextDescriptor
	implements IDiagramContextDescriptor {
	
	private final DiagramEditPart diagramEditPart;
	
	private final boolean isVisible;
	
	private final boolean isSelectable;
	
	/**
	 * Constructor
	 * @param diagramEditPart The top diagram EditPart
	 * @param isVisible True if visible, false otherwise
	 * @param isSelectable True if selectable, false otherwise
	 */
	public DiagramContextDescriptor(DiagramEditPart diagramEditPart, boolean isVisible, boolean isSelectable) {
		// A null edit part fails here instead of later through getDiagramEditPart.
		Assert.isNotNull(diagramEditPart);
		this.diagramEditPart = diagramEditPart;
		this.isVisible = isVisible;
		this.isSelectable = isSelectable;
	}
	
	/**
	 * Constructor
	 * @param diagramEditPart The top diagram EditPart
	 * @param isVisible True if visible, false otherwise
	 */
	public DiagramContextDescriptor(DiagramEditPart diagramEditPart, boolean isVisible) {
		// Not selectable unless stated.
		this(diagramEditPart, isVisible, false);
	}

	/**
	 * @see com.ibm.xtools.comparemerge.msl.internal.utils.IDiagramContextDescriptor#getDiagramEditPart()
	 */
	public DiagramEditPart getDiagramEditPart() {
		return diagramEditPart;
	}
	
	/**
	 * @see com.ibm.xtools.comparemerge.msl.internal.utils.IDiagramContextDescriptor#isVisible()
	 */
	public boolean isVisible() {
		return isVisible;
	}
	
	/**
	 * @see com.ibm.xtools.comparemerge.msl.internal.utils.IDiagramContextDescriptor#isSelectable()
	 */
	public boolean isSelectable() {
		return isSelectable;
	}

}
