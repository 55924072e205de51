/*
 * Creates lifelines at a horizontal position within an interaction compartment. On a compartment
 * target, the request carries a hinted element request whose first hint is a LifelineDescriptor
 * holding the insertion index; elsewhere it carries a component element request.
 * updateTargetRequest recomputes that index as the mouse moves and rebuilds the request when a
 * compartment is reached with an unhinted request. Double-click and Enter create a lifeline
 * without a mouse position, and scrolling to the new part is suppressed.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.tools;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.figures.LayoutHelper;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.tools.CreationTool;
import com.ibm.xtools.presentation.internal.view.INodeView;
import com.ibm.xtools.uml.diagram.interaction.internal.util.CreateHintedElementRequest;
import com.ibm.xtools.uml.diagram.interaction.internal.util.LifelineDescriptor;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.RelativeLifelineHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.uml2.Type;

public class LifelineCreationTool extends CreationTool {

	public LifelineCreationTool(IElementType type) {
		super(type);
	}

	/**
	 * @see org.eclipse.gef.tools.TargetingTool#createTargetRequest()
	 */
	protected Request createTargetRequest() {
		// Stays null unless the current target is a compartment, in which case the component
		// request below is the fallback.
		CreateElementRequest createRequest = null;
		if (getTargetEditPart() instanceof InteractionCompartmentEditPart) {
			InteractionCompartmentEditPart targetEP = (InteractionCompartmentEditPart) getTargetEditPart();
			// Converts the pointer location into a position among the existing lifelines.
			int index = RelativeLifelineHelper.getIndex(
				targetEP, getLocation());
			createRequest = new CreateHintedElementRequest(getElementType());
			((CreateHintedElementRequest) createRequest).getSemanticHints()
				.add(new LifelineDescriptor(index, (Type) null));
		}
		if (createRequest == null) {
			createRequest = new CreateComponentElementRequest(getElementType());
		}
		CreateViewAndElementRequest createReq = new CreateViewAndElementRequest(
			new CreateViewAndElementRequest.ViewAndElementDescriptor(
				new CreateElementRequest.ElementDescriptor(createRequest),
				INodeView.class, "", 0));
		return createReq;
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.tools.CreationTool#updateTargetRequest()
	 */
	protected void updateTargetRequest() {
		// The base update runs first, then the index hint is overwritten, so the descriptor always
		// matches the latest location.
		super.updateTargetRequest();
		if (getTargetEditPart() instanceof InteractionCompartmentEditPart
			&& getTargetRequest() instanceof CreateViewAndElementRequest) {
			InteractionCompartmentEditPart targetEP = (InteractionCompartmentEditPart) getTargetEditPart();
			CreateViewAndElementRequest createReq = (CreateViewAndElementRequest) getTargetRequest();
			CreateElementRequest.ElementDescriptor createElementOper = createReq
				.getViewAndElementDescriptor().getElementDescriptor();
			CreateElementRequest createRequest = (CreateElementRequest) createElementOper
				.getAdapter(CreateElementRequest.class);
			if (createRequest instanceof CreateHintedElementRequest) {
				CreateHintedElementRequest hintedRequest = (CreateHintedElementRequest) createRequest;
				// The cast relies on createTargetRequest putting a LifelineDescriptor first in the
				// hints.
				LifelineDescriptor lifeDes = (LifelineDescriptor) hintedRequest
					.getSemanticHints().get(0);
				int i = 0;
				if (getLocation().equals(
					LayoutHelper.UNDEFINED.getLocation())) {
					// With no real location the new lifeline is appended; with 3 existing
					// lifelines the index becomes 3, after all of them.
					i = targetEP.getLifelinesEditParts().size();
				} else {
					i = RelativeLifelineHelper.getIndex(
						targetEP, getLocation());
				}
				lifeDes.setIndex(i);
			} else {
				// The request was built while the target was not a compartment, so it is rebuilt
				// now that createTargetRequest will see a compartment and add the index hint.
				setTargetRequest(createTargetRequest());
			}
		}
	}

	protected void setTargetEditPart(EditPart editpart) {
		super.setTargetEditPart(editpart);
	}

	protected boolean handleDoubleClick(int button) {
		// The current input's mouse point is changed in place, so later reads of the mouse
		// location see -1 in both coordinates.
		getCurrentInput().getMouseLocation().x = -1;
		getCurrentInput().getMouseLocation().y = -1;
		// The x value is 10 device units converted to logical units by the map mode; y is -1.
		createShapeAt(new Point(MapMode.DPtoLP(10), -1));
		handleFinished();
		return true;
	}

	protected boolean handleKeyUp(KeyEvent e) {
		if (e.keyCode == SWT.CR) {
			// Enter takes the same path as double-click after first taking the edit domain from
			// the current viewer; other keys return false and are not handled here.
			setEditDomain(getCurrentViewer().getEditDomain());
			getCurrentInput().getMouseLocation().x = -1;
			getCurrentInput().getMouseLocation().y = -1;
			createShapeAt(new Point(MapMode.DPtoLP(10), -1));
			handleFinished();
			return true;
		}
		return false;
	}

	/**
	 * Left empty so creating a lifeline does not scroll the viewer to it.
	 */
	protected void revealEditPart(EditPart part) {
	// do not scroll!
	}

}
