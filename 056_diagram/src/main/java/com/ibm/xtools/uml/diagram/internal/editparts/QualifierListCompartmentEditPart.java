/*
 * Lists qualifiers in a compartment with a canonical edit policy. It rebuilds its children only
 * when a property's or a qualifier value's qualifier feature changes. It hides its parent's figure
 * whenever it has no children, and it stays expanded.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.IResizableCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editpolicies.QualifierListCompartmentCanonicalEditPolicy;

import java.beans.PropertyChangeEvent;

import org.eclipse.uml2.UML2Package;

/**
 * Qualifier List Compartment Class.
 */
public class QualifierListCompartmentEditPart
		extends ListCompartmentEditPart {

	public QualifierListCompartmentEditPart(IResizableCompartmentView view) {
		super(view);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("Canonical", //$NON-NLS-1$
			new QualifierListCompartmentCanonicalEditPolicy());
	}

	protected boolean hasModelChildrenChanged(
			PropertyChangeEvent evt) {
		if (evt instanceof NotificationEvent) {
			Object feature = ((NotificationEvent) evt).getFeature();
			if (feature == UML2Package.eINSTANCE.getProperty_Qualifier()
					|| feature == UML2Package.eINSTANCE
						.getQualifierValue_Qualifier()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Visibility is set on the parent's figure after every refresh. The parent is shown again as
	 * soon as the first qualifier appears and hidden when the last one is removed. The parent must
	 * be a presentation GraphicalEditPart for the cast.
	 */
	public void refreshChildren() {
		super.refreshChildren();
		// hide the qualifier compartment
		// when there are no qualifiers.
		if (getChildren().isEmpty() || getChildren().size() == 0) {
			((GraphicalEditPart) getParent()).getFigure().setVisible(false);
		} else {
			((GraphicalEditPart) getParent()).getFigure().setVisible(true);
		}
	}

	/**
	 * The requested value is ignored and the figure is expanded, so this method never collapses
	 * the compartment.
	 */
	public void setCollapsed(boolean value) {
		getCompartmentFigure().expand();
	}
}
