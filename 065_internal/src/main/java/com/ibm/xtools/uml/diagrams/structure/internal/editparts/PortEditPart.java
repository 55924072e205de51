package com.ibm.xtools.uml.diagrams.structure.internal.editparts;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.editparts.GateEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.GateNonResizableEditPolicy;
import com.ibm.xtools.presentation.internal.editpolicies.NonResizableEditPolicyEx;
import com.ibm.xtools.presentation.internal.figures.GateFigure;
import com.ibm.xtools.presentation.internal.figures.GatedPaneFigure;
import com.ibm.xtools.presentation.internal.util.DrawConstant;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.editparts.UMLLabelEditPart;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.AddStructureActionBarEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.PortBorderCanonicalEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.PortCreationEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.PortDropEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.PortLabelEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.StructureGraphicalNodeEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.figures.PortNodeFigure;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.UML2Package;

/**
 * Controls the edit behavior of a Port
 */
public class PortEditPart
	extends GateEditPart {

	/**
	 * PortEditPart Constructor
	 */
	public PortEditPart(IShapeView view) {

		super(view);
	}

	protected NodeFigure createNodeFigure() {
		/*
		 * Creates the figure that will decorate the gated port. The default direction
		 * for a part port is west.
		 */
		NodeFigure theFigure = new PortNodeFigure(DrawConstant.WEST);
		// Opaque, so the port square covers the parent border it sits on.
		theFigure.setOpaque(true);
		return new GatedPaneFigure((IFigure) theFigure);
	}

	public void activate() {
		// The offset is computed after activation because the figure's handle bounds and boundary
		// figure are needed.
		super.activate();
		/*
		 * The gate offset of the port is half of the handle bounds (the size of the
		 * port handle) plus half of the border inset of the parent's main figure.
		 */

		Insets parentInset = new Insets(0);
		/* Get the parent part main figure border inset */
		IFigure fig = ((GateFigure) getFigure()).getBoundaryFigure();
		if (fig != null) {
			parentInset = fig.getInsets();
		}

		// Example: a 10x10 handle on a boundary with insets of 1 on each side (width 2, height 2)
		// gives an offset of 5+1 = 6 each way; integer division drops odd remainders.
		Rectangle rBounds = ((NodeFigure) getFigure()).getHandleBounds();
		((GateFigure) getFigure()).setGateOffset(new Dimension(rBounds.width / 2
			+ parentInset.getWidth() / 2, rBounds.height / 2 + parentInset.getHeight()
			/ 2));
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();

		installEditPolicy("CreationPolicy", new PortCreationEditPolicy()); //$NON-NLS-1$
		installEditPolicy("ActionBarEditPolicy", //$NON-NLS-1$
			new AddStructureActionBarEditPolicy());
		installEditPolicy("GraphicalNodeEditPolciy", //$NON-NLS-1$
			new StructureGraphicalNodeEditPolicy());
		installEditPolicy("Canonical", //$NON-NLS-1$
			new PortBorderCanonicalEditPolicy());
		installEditPolicy("DragDropPolicy", new PortDropEditPolicy()); //$NON-NLS-1$
		installEditPolicy("ConnectorLabels", new PortLabelEditPolicy()); //$NON-NLS-1$
	}

	/**
	 * Gets the appropriate content pane for the given edit part. Label edit parts are
	 * added to the gate pane, all others use the normal gated pane (the default
	 * function).
	 * 
	 * @param editPart - the edit part to add to a container.
	 * @return the content pane for the edit part.
	 */
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		if (editPart instanceof UMLLabelEditPart) {
			/* Label edit parts get added to the gate pane. */
			return getGatedPaneFigure().getGatePane();
		} else {
			return super.getContentPaneFor(editPart);
		}
	}

	/*
	 * We need the service property
	 */
	public boolean isPortService() {
		// With no view or no semantic element, the port is treated as a service port.
		if (getView() != null && getView().getSemanticElement() != null) {
			// Assumes the semantic element is always a Port; any other type throws
			// ClassCastException.
			Port port = (Port) getView().getSemanticElement();
			return port.isService();
		} else {
			/* Return default -> true */
			return true;
		}
	}

	public EditPolicy getPrimaryDragEditPolicy() {
		if (isPortService()) {
			// A new policy object is created on every call; service ports get a gate-aware drag
			// policy and non-service ports a plain non-resizable one.
			return new GateNonResizableEditPolicy();
		} else {
			return new NonResizableEditPolicyEx();
		}
	}

	protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {

		if (evt.getPropertyName().equals(
			MetaModelUtil.getID(UML2Package.eINSTANCE.getPort_IsService()))) {
			// A change to the service flag triggers a full semantic refresh, because the drag
			// policy depends on it; the event is then still passed to the superclass.
			handleMajorSemanticChange();
		}

		super.handlePropertyChangeEvent(evt);

	}

}
