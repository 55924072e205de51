/*
 * Draws a dependency connector as a dotted polyline with an open arrowhead at the target. The
 * arrowhead is created once in the constructor, and its shape, size and line style are set each
 * time the connection figure is built.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.OpenArrowDecoration;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.view.IConnectorView;

import org.eclipse.draw2d.Connection;
import org.eclipse.swt.SWT;

public class DependencyEditPart extends ConnectionNodeEditPart {

    /**
     * One arrowhead instance per edit part, so every call to createConnectionFigure reconfigures
     * and reattaches this same object.
     */
    private OpenArrowDecoration targetDecorative;

    public DependencyEditPart(IConnectorView view) {
        super(view);
        targetDecorative = new OpenArrowDecoration();
    }

    protected Connection createConnectionFigure() {
        PolylineConnectionEx conn = new PolylineConnectionEx();
        conn.setLineStyle(SWT.LINE_DOT);
        targetDecorative.setTemplate(OpenArrowDecoration.TRIANGLE_TIP);
        // The size is given as 10 by 5 device units and converted to logical units through
        // MapMode.
        targetDecorative.setScale(MapMode.DPtoLP(10), MapMode.DPtoLP(5));
        // The arrowhead is drawn with a solid line while the connection line itself is dotted.
        targetDecorative.setLineStyle(SWT.LINE_SOLID);
        conn.setTargetDecoration(targetDecorative);

        return conn;
    }
}
