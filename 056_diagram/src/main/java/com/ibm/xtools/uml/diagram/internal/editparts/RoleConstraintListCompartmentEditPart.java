/*
 * Shows a connector's role constraints as a list compartment whose entries stretch to fill the
 * pane. A canonical edit policy keeps the child entries in step with the model.
 * hasModelChildrenChanged limits child refreshes to changes of the namespace owned-rule feature.
 * refreshChildren only ever turns the view's visibility on, never off, once any child exists.
 * Subclasses supply the compartment title.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart;
import com.ibm.xtools.presentation.internal.figures.ResizableCompartmentFigure;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editpolicies.RoleConstraintCanonicalEditPolicy;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.uml2.UML2Package;

/**
 * Edit part for the role constraint listed compartment of a connector
 * 
 */
public abstract class RoleConstraintListCompartmentEditPart
		extends ListCompartmentEditPart {

	public RoleConstraintListCompartmentEditPart(IListCompartmentView view) {
		super(view);
	}

	/**
	 * Replaces the inherited content-pane layout with one that stretches entries along both axes
	 * and pins them to the top left. The text pane, when present, gets 5 device units of left and
	 * right padding converted to logical units and none at top or bottom, and the outer border is
	 * removed.
	 */
	public IFigure createFigure() {
		ResizableCompartmentFigure rcf = (ResizableCompartmentFigure)super.createFigure();
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
		layout.setStretchMajorAxis(true);
		layout.setStretchMinorAxis(true);
		layout.setMinorAlignment(ConstrainedToolbarLayout.ALIGN_TOPLEFT);
		rcf.getContentPane().setLayoutManager(layout);
		if (rcf.getTextPane() != null ) {
			int pad0 = MapMode.DPtoLP(0);
			int pad = MapMode.DPtoLP(5);
			rcf.getTextPane().setBorder(new MarginBorder(pad0, pad, pad0, pad));		
		}	
		rcf.setBorder(null);
		return rcf;
	}

	/**
	 * Sets the visibility of this compartment as long as one or more
	 * constraints are present. 
	 * @see org.eclipse.gef.EditPart#refreshChildren()
	 */
	protected void refreshChildren() {
		super.refreshChildren();
		if (getChildren().size() > 0) {
			// The visibility change is a model write made during a refresh, so it runs as an
			// unchecked operation. With zero children the view is left as it was, so an empty
			// compartment is not hidden here.
			OperationUtil.runAsUnchecked(new Runnable() {
				public void run() {
					RoleConstraintListCompartmentEditPart.this.getView().setVisible(true);
				}
			});
		}
	}
	
	/**
	 * Plain property events, and notifications about any other feature, report false, so only
	 * owned-rule changes trigger a child refresh.
	 */
	protected boolean hasModelChildrenChanged(PropertyChangeEvent evt) {
		if (evt instanceof NotificationEvent) {
			Object feature = ((NotificationEvent)evt).getFeature();
			return UML2Package.eINSTANCE.getNamespace_OwnedRule()
				.equals(feature);
		}
		return false;
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("Canonical", new RoleConstraintCanonicalEditPolicy()); //$NON-NLS-1$
	}
	
}
