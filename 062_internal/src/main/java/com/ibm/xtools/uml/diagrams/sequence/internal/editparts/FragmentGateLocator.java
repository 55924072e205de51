/*
 * Places a gate figure on the left edge of a fragment frame so that it lines up vertically with
 * the anchor at the other end of one of its connections. relocate first tries the gate's last
 * outgoing connection, then its last incoming one, and accepts the far end only if it is a shape
 * node inside the gate's parent. locate turns that anchor point into a position clamped to the
 * frame's client area. When neither connection qualifies, the superclass's placement is used.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.editparts.GateEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.figures.GateFigure;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.core.runtime.Assert;

/**
 * Fragment Gate Locator
 */
public class FragmentGateLocator
    extends GateFigure.GateLocator {

    /**
     * EditPart
     */
    private GateEditPart gateEditPart = null;

    /**
     * Constructor
     * 
     * @param gate The gate.
     * @param parentFigure The figure the gate is located on
     */
    public FragmentGateLocator(GateEditPart gate, IFigure parentFigure) {
        super((GateFigure)gate.getFigure(), parentFigure);
        // The stored edit part is read on each relocate, for its connection lists and for its
        // parent in the ancestor check.
        Assert.isNotNull(gate);
        this.gateEditPart = gate;
    }

    /**
     * Relocate the target
     * 
     * @param target The target figure
     */
    public void relocate(IFigure target) {
        List srcConnections = gateEditPart.getSourceConnections();
        if (srcConnections.size() > 0) {
            // Only the most recently added connection in the list decides the position; earlier
            // ones are ignored.
            ConnectionEditPart connection = (ConnectionEditPart)srcConnections
                .get(srcConnections.size() - 1);
            EditPart anotherEP = connection.getTarget();
            if (anotherEP instanceof ShapeNodeEditPart && isChildOfSameParent(anotherEP)) {
                // The copy keeps translateToRelative from altering the anchor's own reference
                // point while it is converted from absolute coordinates into the target's
                // coordinate space.
                Point anotherAnchorPosition = ((ShapeNodeEditPart)anotherEP)
                    .getTargetConnectionAnchor(connection).getReferencePoint().getCopy();
                target.translateToRelative(anotherAnchorPosition);
                locate(target, anotherAnchorPosition);
                return;
            }
        }
        // Reached when there is no outgoing connection or its target did not qualify; the same
        // test is applied to the source end of the last incoming connection.
        srcConnections = gateEditPart.getTargetConnections();
        if (srcConnections.size() > 0) {
            ConnectionEditPart connection = (ConnectionEditPart)srcConnections
                .get(srcConnections.size() - 1);
            EditPart anotherEP = connection.getSource();
            if (anotherEP instanceof ShapeNodeEditPart && isChildOfSameParent(anotherEP)) {
                Point anotherAnchorPosition = ((ShapeNodeEditPart)anotherEP)
                    .getSourceConnectionAnchor(connection).getReferencePoint().getCopy();
                target.translateToRelative(anotherAnchorPosition);
                locate(target, anotherAnchorPosition);
                return;
            }
        }
        super.relocate(target);
    }

    /**
     * Helper method to determine if the parent of the gate is an ancestor of the given edit part.
     */
    private boolean isChildOfSameParent(EditPart target) {
        // Walks up from the target's parent and returns true on the first ancestor that is the
        // gate's own parent, or false once the chain runs out.
        EditPart sourceParent = target.getParent();
        while (true) {
            if (sourceParent == gateEditPart.getParent()) {
                return true;
            }
            sourceParent = sourceParent.getParent();
            if (sourceParent == null) {
                break;
            }
        }
        return false;
    }

    /**
     * Locates the target based on the anchor position of the other connected edit part
     * 
     * @param target The target figure
     * @param anothorAnchorPosition The other anchor position
     */
    private void locate(IFigure target, Point anothorAnchorPosition) {
        // Centers the gate on the anchor, plus one device pixel in logical units: an anchor at y
        // 1000 with a gate 200 high gives 900 plus that pixel.
        int y = anothorAnchorPosition.y - target.getBounds().height / 2 + MapMode.DPtoLP(1);
        // Below the client area, the gate is pinned to its bottom edge at the frame's left x, with
        // no gate offset applied.
        if (y > getParentFigure().getClientArea().y + getParentFigure().getClientArea().height) {
            y = getParentFigure().getClientArea().y + getParentFigure().getClientArea().height;
            int x = getParentFigure().getBounds().x;
            target.setLocation(new Point(x, y));
            return;
        } else if (y < getParentFigure().getClientArea().y) {
            y = getParentFigure().getClientArea().y;
        }

        int x = getParentFigure().getBounds().x;
        // In the normal path, x is shifted left by the gate's offset width so the gate sits across
        // the frame edge.
        Dimension gateOffset = ((GateFigure)target).getGateOffset();
        target.setLocation(new Point(x - gateOffset.width, y));
    }
}
