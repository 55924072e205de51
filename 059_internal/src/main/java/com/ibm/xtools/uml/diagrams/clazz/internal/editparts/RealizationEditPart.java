/*
 * Draws a UML realization as a dotted line ending in a white-filled triangular arrowhead at the
 * target. When the target is an interface edit part whose classifier style does not use the
 * classifier shape, it switches to a plain solid line without decoration. refreshConnectorStyle
 * chooses between the two on every refreshVisuals and when a use-class-shape change reaches this
 * part from an interface target. To receive such changes, the part registers itself on the target
 * view's notifier under a fixed key while notational listeners are active.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.umlnotation.UMLClassifierStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.swt.SWT;
import org.eclipse.uml2.Realization;
import org.eclipse.uml2.UML2Package;

public class RealizationEditPart
		extends ConnectionNodeEditPart {

	/**
	 * This is the key used both to register and to remove the listener on the target view's
	 * notifier, so the two methods must use the same string.
	 */
	private String TARGET_NOTATION_LISTENER = "TargetModelListener";

	/** Realization */
	private PolygonDecoration realizationDecorative = new PolygonDecoration();

	public RealizationEditPart(IConnectorView view) {
		super(view);
	}

	protected Connection createConnectionFigure() {
		PolylineConnectionEx conn = new PolylineConnectionEx();
		// The realization style; refreshConnectorStyle() switches between it and a solid line.
		conn.setLineStyle(SWT.LINE_DOT);

		realizationDecorative
			.setTemplate(PolygonDecoration.TRIANGLE_TIP);
		// The triangle is scaled to 10 by 5 device units, converted to logical units through
		// MapMode.
		realizationDecorative.setScale(MapMode.DPtoLP(10),
			MapMode.DPtoLP(5));
		realizationDecorative.setBackgroundColor(ColorConstants.white);
		// refreshConnectorStyle detaches and reattaches this same decoration instance, so the
		// template, scale and colour set here are kept.
		conn.setTargetDecoration(realizationDecorative);

		return conn;
	}

	protected void refreshVisuals() {
		// The line style and decoration are chosen before the superclass refresh runs.
		refreshConnectorStyle();
		super.refreshVisuals();
	}

	protected void refreshConnectorStyle() {
		// A realization of an interface drawn without its classifier shape is a plain solid line
		PolylineConnectionEx conn = (PolylineConnectionEx) getConnectionFigure();
		if (getTarget() instanceof InterfaceEditPart) {
			InterfaceEditPart targetEditPart = (InterfaceEditPart) getTarget();
			// get the presentation
			UMLClassifierStyle style = (UMLClassifierStyle) targetEditPart.getView().getStyle(
				UmlnotationPackage.eINSTANCE.getUMLClassifierStyle());
			// The classifier style is assumed to be present on the interface view.
			boolean usingClassShape = (boolean) style.isUseClassifierShape();

			if (!usingClassShape) {
				conn.setLineStyle(SWT.LINE_SOLID);
				conn.setTargetDecoration(null);
			} else {
				conn.setLineStyle(SWT.LINE_DOT);
				conn.setTargetDecoration(realizationDecorative);
			}
		} else {
			conn.setLineStyle(SWT.LINE_DOT);
			conn.setTargetDecoration(realizationDecorative);
		}

	}

	/**
	 * @see com.ibm.xtools.gef.internal.RootGraphicalEditPart#handlePropertyChangeEvent(java.beans.PropertyChangeEvent)
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent event) {

		// Only notification events that do not come from a Realization are checked. The style is
		// refreshed only when the model target's primary view resolves to a UML Interface and the
		// property is USECLASSSHAPE.
		if ((Object) event instanceof NotificationEvent
				&& !(event.getSource() instanceof Realization)) {

			if (getModelTarget() != null
					&& ((IView) getModelTarget()).getPrimaryView() != null
					&& ((IView) getModelTarget()).getPrimaryView()
						.resolveSemanticElement() != null
					&& ((IView) getModelTarget()).getPrimaryView()
						.resolveSemanticElement().eClass() == UML2Package.eINSTANCE
						.getInterface()
					&& UMLProperties.ID_USECLASSSHAPE
						.equals(event.getPropertyName()))
				refreshConnectorStyle();

		}
		// Every event is forwarded to the superclass, including those that triggered a style
		// refresh.
		super.handlePropertyChangeEvent(event);
	}	

	/**
	 * @see com.ibm.xtools.presentation.internal.editparts.ConnectorEditPart#addNotationalListeners()
	 */
	protected void addNotationalListeners() {
		super.addNotationalListeners();
		// The model target must be an IView when listeners are added, because its property change
		// notifier is cast and used directly.
		addListenerFilter(
			TARGET_NOTATION_LISTENER, this, ((IView) getModelTarget()).getPropertyChangeNotifier());
	}
	
	/**
	 * @see com.ibm.xtools.presentation.internal.editparts.ConnectorEditPart#removeNotationalListeners()
	 */
	protected void removeNotationalListeners() {
		super.removeNotationalListeners();
		// The target listener is removed by the same key it was registered under in
		// addNotationalListeners.
		removeListenerFilter(TARGET_NOTATION_LISTENER);
	}
}
