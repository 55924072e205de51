package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.XYLayoutEditPolicy;
import com.ibm.xtools.presentation.internal.figures.LayoutHelper;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.requests.CreateRequest;

/**
 * This edit policy places the created part at the origin when no location is
 * given and the host figure still has default bounds.
 */
public class StructureXYLayoutEditPolicy
        extends XYLayoutEditPolicy {

    private static final Rectangle DEFAULT_BOUNDS = new Figure().getBounds();
    
    protected Object getConstraintFor(CreateRequest request) {
        final Object constraint = super.getConstraintFor(request);
        // Only when no drop location was given and the host still has a fresh figure's bounds is
        // the new part put at (0, 0).
        if (LayoutHelper.UNDEFINED.getLocation().equals(request.getLocation())
            && getHostFigure().getBounds().getCopy().equals(DEFAULT_BOUNDS)) {
            Rectangle rect = (Rectangle) constraint;
            rect.setLocation(new Point(0, 0));
            return rect;
        } else {
            return constraint;
        }
    }
}
