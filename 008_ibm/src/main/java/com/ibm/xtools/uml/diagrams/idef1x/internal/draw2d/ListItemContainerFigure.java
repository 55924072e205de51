package com.ibm.xtools.uml.diagrams.idef1x.internal.draw2d;

import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.presentation.internal.figures.ResizableCompartmentFigure;

import org.eclipse.draw2d.ToolbarLayout;

/**
 * A container for list items such as attributes, operations etc.
 */
public class ListItemContainerFigure
    extends ResizableCompartmentFigure {
    
    /**
     * Construct a ListItemContainerFigure
     * 
     * @param title
     * The label for the container
     */
    public ListItemContainerFigure(String title) {
        // Children keep their preferred sizes and are aligned to the top left, so list items are
        // not stretched.
        super(title);
        final ConstrainedToolbarLayout internalLayout = new ConstrainedToolbarLayout();
        // do not stretch children vertically to fill to fill entire container
        internalLayout.setStretchMajorAxis(false);
        // do not stretch children horizontally to fill to fill entire container
        internalLayout.setStretchMinorAxis(false);
        // align left
        internalLayout.setMinorAlignment(ToolbarLayout.ALIGN_TOPLEFT);
        super.getContentPane().setLayoutManager(internalLayout);
        // no border
        setBorder(null);

    }

}
