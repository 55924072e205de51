package com.ibm.xtools.uml.diagrams.communication.internal.editparts;

import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.editparts.BaseFrameEditPart;
import com.ibm.xtools.uml.diagrams.communication.internal.figures.CommunicationInteractionFrameFigure;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/**
 * @generated
 */
public class CommunicationInteractionEditPart
		extends BaseFrameEditPart {

	/**
	 * @generated NOT
	 */
	public CommunicationInteractionEditPart(IShapeView view) {
		super(view);
	}

	/**
	 * Creates the frame figure
	 * 
	 * @return The figure for the NodeEditPart
	 * @generated NOT
	 */
	protected NodeFigure createFrameFigure() {
		NodeFigure theFigure = new CommunicationInteractionFrameFigure();
		theFigure.add(getPentagonDescriptorFigure(), 0);
		return theFigure;
	}

	/**
	 * Delegates to the superclass.
	 */
	public Command getCommand(Request request) {
		return super.getCommand(request);
	}

	/**
	 * @generated NOT
	 */
	public void activate() {
		try {
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					CommunicationInteractionEditPart.super.activate();
				}
			});
		} catch (MSLActionAbandonedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
	}

	public boolean canArrangeAll() {
		return true;
	}

}
