package com.ibm.xtools.uml.diagrams.communication.internal.editparts;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.uml.diagram.interaction.internal.editpolicies.InteractionDropOrAddEditPolicy;
import com.ibm.xtools.uml.diagram.internal.editparts.MachineShapeCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.communication.internal.editpolicies.InteractionCanonicalEditPolicy;
import com.ibm.xtools.uml.diagrams.communication.internal.editpolicies.MessagePathwayActionBarEditPolicy;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Point;

/**
 * @generated
 */
public class CommunicationInteractionShapeCompartmentEditPart
		extends MachineShapeCompartmentEditPart {

	/**
	 * @generated NOT
	 */
	private static final int MARGIN_BORDER = 26;

	/**
	 * @generated
	 */
	public CommunicationInteractionShapeCompartmentEditPart(
			IShapeCompartmentView view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("Canonical", new InteractionCanonicalEditPolicy()); //$NON-NLS-1$
		installEditPolicy("ActionBarEditPolicy", //$NON-NLS-1$
			new MessagePathwayActionBarEditPolicy(true));
		installEditPolicy("DragDropPolicy", new InteractionDropOrAddEditPolicy()); //$NON-NLS-1$

	}

	/**
	 * Sets the title for this compartment.
	 * 
	 * @generated NOT
	 */
	protected java.lang.String getTitleName() {
		return (String) OperationUtil.runAsRead(new MRunnable() {

			public Object run() {
				return EObjectUtil
					.getName(resolveSemanticElement());
			}

		});

	}

	/**
	 * Creates the compartment figure with a margin border.
	 * 
	 * @return the figure
	 * @generated NOT
	 */
	protected IFigure createFigure() {
		IFigure theFigure = super.createFigure();
		theFigure.setBorder(new MarginBorder(MARGIN_BORDER, MARGIN_BORDER,
			MARGIN_BORDER, MARGIN_BORDER));
		return theFigure;
	}

	/**
	 * @generated
	 */
	protected ShapeCompartmentEditPart.ConnectorRefreshMgr createConnectorRefreshMgr() {
		return new ShapeCompartmentEditPart.ConnectorRefreshMgr() {

			protected boolean isFigureVisible(IFigure figure, Point Loc) {
				return true;
			}
		};
	}

}
