/*
 * A frame edit part that remembers its shape compartment child and turns on view actions for that
 * compartment before the usual child visual is added.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeView;

import org.eclipse.gef.EditPart;

public class FrameEditPart
	extends BaseFrameEditPart{
	private ShapeCompartmentEditPart shapeCompartmentEditPart;

	public FrameEditPart(IShapeView view) {
		super(view);
	}	
	
	protected void addChildVisual(EditPart child, int index) {
		if (child instanceof ShapeCompartmentEditPart){
			setShapeCompartmentEditPart((ShapeCompartmentEditPart) child);
		}
		super.addChildVisual(child, index);
	}
	
	public ShapeCompartmentEditPart getShapeCompartmentEditPart(){
		return shapeCompartmentEditPart;
	}

	/**
	 * If more than one shape compartment child is added, the last one added is kept; nothing in
	 * this class clears the field.
	 */
	protected void setShapeCompartmentEditPart(ShapeCompartmentEditPart shapeCompartmentEditPart){
		this.shapeCompartmentEditPart = shapeCompartmentEditPart;
		shapeCompartmentEditPart.setIsSupportingViewActions(true);
	}

}
