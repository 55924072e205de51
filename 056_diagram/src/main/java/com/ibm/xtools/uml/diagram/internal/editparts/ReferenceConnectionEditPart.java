/*
 * Draws a reference connection as a dotted polyline and keeps the inherited edit policies
 * unchanged.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.view.IConnectorView;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Graphics;

public class ReferenceConnectionEditPart
		extends ConnectionNodeEditPart {

	public ReferenceConnectionEditPart(IConnectorView view) {
		super(view);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
	}

	protected Connection createConnectionFigure() {
		// A new figure is built on each call, and only its line style is changed from the default.
		PolylineConnectionEx conn = new PolylineConnectionEx();
		conn.setLineStyle(Graphics.LINE_DOT);
		return conn;
	}
}
