package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.editparts.FrameEditPart;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.gef.EditPart;

/**
 * The Base Frame EditPart that inits the Frames and Interaction Edit Parts.
 */
public class BaseFrameEditPart
    extends FrameEditPart {

    /**
     * @param view
     */
    public BaseFrameEditPart(IShapeView view) {
        super(view);
    }

    /**
     * make the interaction compartment transparent
     */
    protected void addChildVisual(EditPart childEditPart, int index) {
        // ensure that this figure is transparent so that the diagram beneath it is
        // drawn
        if (childEditPart instanceof ShapeCompartmentEditPart) {
            ((ShapeCompartmentEditPart)childEditPart).getFigure().setOpaque(false);
            ((ShapeCompartmentEditPart)childEditPart).getFigure().setBackgroundColor(ColorConstants.tooltipBackground);
            ((ShapeCompartmentEditPart)childEditPart).getFigure().setBorder(
                new MarginBorder(80, 80, 80, 80));
        }

        // The compartment figure is configured before the superclass adds it, so it is already
        // transparent with its 80-unit margin on every side when it first appears.
        super.addChildVisual(childEditPart, index);
    }

    /**
	 * Set the figure to be non-opaque.  
	 * This is done to allow the figure to be
	 * "transparent" yet reselect able.
     */
    protected void setFigure(IFigure figure) {
        super.setFigure(figure);
        // The superclass may be handed null here, so opacity is only cleared when there is a
        // figure.
        if (figure != null) {
            figure.setOpaque(false);
        }
    }
}
