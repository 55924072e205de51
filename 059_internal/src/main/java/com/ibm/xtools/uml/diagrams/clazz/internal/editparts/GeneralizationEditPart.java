/*
 * Draws a generalization connector as a polyline ending in a white-filled triangle at the target.
 * It also installs a tree graphical node policy and implements the tree-branch interface.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.ITreeBranchEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.TreeGraphicalNodeEditPolicy;
import com.ibm.xtools.presentation.internal.view.IConnectorView;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.PolygonDecoration;

public class GeneralizationEditPart
    extends ConnectionNodeEditPart
    implements ITreeBranchEditPart {

    public GeneralizationEditPart(IConnectorView view) {
        super(view);
    }

    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        // This is added after the inherited policies, under its own role key.
        installEditPolicy("GraphicalNodeEditPolciy", new TreeGraphicalNodeEditPolicy());//$NON-NLS-1$
    }

    protected Connection createConnectionFigure() {
        PolylineConnectionEx conn = new PolylineConnectionEx();
        PolygonDecoration arrow = new PolygonDecoration();
        arrow.setTemplate(PolygonDecoration.TRIANGLE_TIP);
        // The template is scaled by 2.65 and 1.32 times 100, which gives 265 by 132.
        arrow.setScale(2.65 * 100.0, 1.32 * 100.0); 
        // The triangle is filled white instead of taking a default fill colour.
        arrow.setBackgroundColor(ColorConstants.white);
        conn.setTargetDecoration(arrow);
        return conn;
    }

}
