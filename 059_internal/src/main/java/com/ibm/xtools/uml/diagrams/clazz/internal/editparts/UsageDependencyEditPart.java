/*
 * Draws a usage dependency connector whose line and arrowhead depend on its target. An Interface
 * target drawn without the classifier shape gets a solid line with no arrowhead. Any other target
 * gets a dotted line with an open arrow. The style is applied again on every visual refresh and
 * when a use-class-shape property change arrives. Those changes reach this part because it listens
 * to the notifications of the target view.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.gef.internal.figures.OpenArrowDecoration;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.umlnotation.UMLClassifierStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.beans.PropertyChangeEvent;

import org.eclipse.swt.SWT;
import org.eclipse.uml2.UML2Package;

/**
 * Usage dependency edit part.
 */
public class UsageDependencyEditPart
		extends DependencyEditPart {

	/**
	 * This key is used to add the target-view listener and to remove it again.
	 */
	private String TARGET_NOTATION_LISTENER = "TargetModelListener"; //$NON-NLS-1$

	/**
	 * One decoration instance is kept and put back each time the dotted style is chosen, because
	 * the solid style sets it to null.
	 */
	private OpenArrowDecoration targetDecorative = new OpenArrowDecoration();

	/**
	 * @param view
	 */
	public UsageDependencyEditPart(IConnectorView view) {
		super(view);

	}

	@Override
	protected void handlePropertyChangeEvent(PropertyChangeEvent event) {
		if (event instanceof NotificationEvent) {
			Object feature = ((NotificationEvent) event).getFeature();
			if (feature != UML2Package.eINSTANCE.getUsage()) {
				// The connector is restyled before the inherited handling runs, so a refresh in
				// super already sees the new line style.
				if (UMLProperties.ID_USECLASSSHAPE.equals(event.getPropertyName())) {
					refreshConnectorStyle();
				}
			}
		}
		super.handlePropertyChangeEvent(event);
	}

	@Override
	protected void refreshVisuals() {
		// The style is set before the inherited refresh, so the figure is drawn with the line and
		// arrowhead that suit the current target.
		refreshConnectorStyle();
		super.refreshVisuals();
	}

	/**
	 * Refresh the style according to the UMLClassifier use classifier shape or not
	 */
	protected void refreshConnectorStyle() {
		PolylineConnectionEx conn = (PolylineConnectionEx) getConnectionFigure();
		// A target Interface drawn without the classifier shape gets a solid line and no
		// arrowhead; every other target gets a dotted line with the open arrow.
		if (getTarget() instanceof InterfaceEditPart) {
			InterfaceEditPart targetEditPart = ((InterfaceEditPart) getTarget());
			UMLClassifierStyle style = (UMLClassifierStyle) targetEditPart.getView().getStyle(
				UmlnotationPackage.eINSTANCE.getUMLClassifierStyle());
			boolean usingClassShape = style.isUseClassifierShape();
			if (!usingClassShape) {
				conn.setLineStyle(SWT.LINE_SOLID);
				conn.setTargetDecoration(null);
			} else {
				conn.setLineStyle(SWT.LINE_DOT);
				conn.setTargetDecoration(targetDecorative);
			}
		} else {
			conn.setLineStyle(SWT.LINE_DOT);
			conn.setTargetDecoration(targetDecorative);
		}
	}

	protected void addNotationalListeners() {
		super.addNotationalListeners();
		// Listens to the target's notation view, because the use-classifier-shape flag lives in
		// the target's style and not in this connector's view.
		addListenerFilter(TARGET_NOTATION_LISTENER, this, ((IView) getModelTarget())
			.getPropertyChangeNotifier());
	}

	protected void removeNotationalListeners() {
		super.removeNotationalListeners();
		// Uses the same key as addNotationalListeners, so the target listener is removed together
		// with the inherited ones.
		removeListenerFilter(TARGET_NOTATION_LISTENER);
	}

}
