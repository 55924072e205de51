/*
 * Shows the keys of an entity as a titled list compartment whose rows are the owned attributes of
 * the UML class behind the view. The figure is an IEListItemContainerFigure labelled with a
 * localized title, and the canonical role is served by KeysListCompartmentCanonicalEditPolicy
 * instead of the inherited policy.
 */
package com.ibm.xtools.uml.diagrams.ie.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.uml.diagrams.ie.internal.draw2d.IEListItemContainerFigure;
import com.ibm.xtools.uml.diagrams.ie.internal.editpolicies.KeysListCompartmentCanonicalEditPolicy;
import com.ibm.xtools.uml.diagrams.ie.internal.l10n.IEResourceMgr;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;

public class IEKeysListCompartmentEditPart extends ListCompartmentEditPart {

	/**
	 * Count of the parent's children, taken when the figure is created; stays 0 if there is no
	 * parent or no child list at that time.
	 */
	public int nID;

	public IEKeysListCompartmentEditPart(IListCompartmentView editpartView) {
		super(editpartView);
		nID = 0;
	}

	public IFigure createFigure() {
		IEListItemContainerFigure listCompartmentFigure = new IEListItemContainerFigure(
				getTitleName());

		EditPart ci = this.getParent();
		if (ci != null && ci.getChildren() != null) {
			nID = ci.getChildren().size();
		}
		return listCompartmentFigure;
	}

	protected void createDefaultEditPolicies() {

		super.createDefaultEditPolicies();
		// The inherited canonical policy is dropped before the keys-specific one is installed
		// under the same role.
		removeEditPolicy("Canonical"); //$NON-NLS-1$
		installEditPolicy("Canonical", //$NON-NLS-1$
				new KeysListCompartmentCanonicalEditPolicy());
	}

	protected List getSemanticChildren() {

		// Assumes the view resolves to a UML class; any other element fails the cast.
		org.eclipse.uml2.Class entity = (org.eclipse.uml2.Class) resolveSemanticElement();
		return entity.getOwnedAttributes();
	}

	protected String getTitleName() {
		return IEResourceMgr.getI18NString("KeysListCompartmentEditPart.title"); //$NON-NLS-1$
	}

	protected boolean hasModelChildrenChanged(PropertyChangeEvent evt) {
		Object feature = evt;
		// Model changes only repaint this compartment; returning false means the children are
		// never treated as changed here.
		if (feature instanceof NotificationEvent) {
			NotificationEvent glistEvent = (NotificationEvent) feature;
			glistEvent.getFeature();
			refreshVisuals();
		}
		return false;
	}

}
