/*
 * Draws an owned-element connection as a polyline whose source end carries an owned-element
 * decoration filled white.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.uml.diagram.internal.draw2d.OwnedElementDecoration;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;

/**
 * Owned element association connection edit part.
 */
public class OwnedElementAssocEditPart
		extends ConnectionNodeEditPart {

	/**
	 * The connection figure is created once with the edit part, and createConnectionFigure
	 * decorates and returns this same instance.
	 */
	protected PolylineConnectionEx conn = new PolylineConnectionEx();

	public OwnedElementAssocEditPart(IConnectorView view) {
		super(view);
	}

	protected Connection createConnectionFigure() {
		OwnedElementDecoration anchor = new OwnedElementDecoration();
		anchor.setBackgroundColor(ColorConstants.white);
		conn.setSourceDecoration(anchor);
		return conn;
	}
}
