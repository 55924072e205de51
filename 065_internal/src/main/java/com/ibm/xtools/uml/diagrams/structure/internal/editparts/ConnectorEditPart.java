package com.ibm.xtools.uml.diagrams.structure.internal.editparts;

import com.ibm.xtools.gef.internal.figures.OpenArrowDecoration;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.view.IConnectorView;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.Connection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorKind;

/**
 * Controls the set of features available to clients that interact with the UML
 * structure model element. This is a delegate class for controlling all features
 * supported by the canonical diagram and Toolbar.
 */
public class ConnectorEditPart extends ConnectionNodeEditPart {

	/**
	 * ConnectorEditPart Constructor
	 */
	public ConnectorEditPart(IConnectorView view) {
		super(view);
	}

	/**
	 * set the arrow decoration.
	 */
	private void setDelegationArrow(PolylineConnectionEx connection) {
		// Assumes the view always resolves to a Connector; any other element type makes this cast
		// throw ClassCastException.
		Connector connector = (Connector) ((IConnectorView)getModel()).resolveSemanticElement();
		if(connector.getKind() == ConnectorKind.DELEGATION_LITERAL) {
			OpenArrowDecoration arrow = new OpenArrowDecoration();
			arrow.setLineStyle(SWT.LINE_SOLID);
			connection.setTargetDecoration(arrow);
		} else {
			// The decoration is cleared explicitly so that a connector changed away from
			// delegation loses an arrow it had before.
			connection.setTargetDecoration(null);
		}
	}
	
	protected void refreshVisuals() {
		super.refreshVisuals();
		// The arrow is recomputed on every refresh so it follows the current connector kind.
		setDelegationArrow((PolylineConnectionEx)getFigure());
	}
	
	/**
	 * Implementation of createConnectionFigure method
	 * 
	 * @return connection
	 */
	protected Connection createConnectionFigure() {
		PolylineConnectionEx connection = 
            new PolylineConnectionEx() {
			// Decorations are recoloured together with the line so that selection or highlight
			// colours apply to the arrow as well; a null check is needed because decorations are
			// optional.
			public void setForegroundColor(Color fg) {
				super.setForegroundColor(fg);
				if (getTargetDecoration() != null) {
					getTargetDecoration().setForegroundColor(fg);
					getTargetDecoration().setBackgroundColor(fg);
				}
				if (getSourceDecoration() != null) {
					getSourceDecoration().setForegroundColor(fg);
					getSourceDecoration().setBackgroundColor(fg);
				}
			}
		};
		connection.setLineStyle(SWT.LINE_SOLID); 
		// Decorates a newly created figure at once, without waiting for the first refresh.
		setDelegationArrow(connection);
		
		return connection;
	}

	/**
     * Refreshes the delegation arrow when the connector kind changes.
     */
    protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
    	// Only kind changes are caught here, and they are not passed on to the superclass; every
    	// other event goes to the superclass.
    	if(evt.getNewValue() instanceof ConnectorKind){
    		refreshVisuals();
    		getFigure().repaint();
    	}else
    		super.handlePropertyChangeEvent(evt);
    }
 
}
