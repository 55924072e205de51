package com.ibm.xtools.uml.diagrams.structure.internal.editparts;

import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.view.IConnectorView;

import org.eclipse.draw2d.Connection;
import org.eclipse.swt.SWT;

/**
 * The edit part for role bindings in the Structure class diagram.
 */
public class RoleBindingEditPart extends ConnectionNodeEditPart {

	/**
	 * @param view the connector view
	 */
	public RoleBindingEditPart(IConnectorView view) {
		super(view);
	}

	/**
	 * Creates the connection figure with line style 3.
	 */
	@Override
	protected Connection createConnectionFigure() {
		PolylineConnectionEx conn = new PolylineConnectionEx();
		// The figure is built fresh on each call, so each connection gets its own instance.
		conn.setLineStyle(SWT.LINE_DOT);
		return conn;
	}


}
