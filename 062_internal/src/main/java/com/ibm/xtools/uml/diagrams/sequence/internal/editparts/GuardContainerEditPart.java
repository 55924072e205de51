/*
 * Edit part for a guard container; it builds a GuardContainerShape whose children are arranged by
 * a ConstrainedToolbarLayout.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.presentation.internal.editparts.ShapeEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.GuardContainerShape;

import org.eclipse.draw2d.IFigure;

/**
 * Represent Guard Container Edit Part
 */
public class GuardContainerEditPart
    extends ShapeEditPart {

    /**
     * Constructor
     * 
     * @param view
     */
    public GuardContainerEditPart(IShapeView view) {
        super(view);
    }

    /**
     * Override to create the GuardContainerShape
     */
    protected IFigure createFigure() {
        IFigure figure = new GuardContainerShape();
        // With no border the shape adds no insets, so the layout can use its full bounds for the
        // children.
        figure.setBorder(null);
        figure.setLayoutManager(new ConstrainedToolbarLayout());
        return figure;
    }
}
