package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.CreationEditPolicy;

import java.util.Iterator;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Creation edit policy for Interaction to get the correct compartment for BaseFrame
 */
public class BaseFrameCreationEditPolicy
		extends CreationEditPolicy {

	/**
	 * A create request targets the host's one shape compartment. With none, or with two or more,
	 * it returns null so creation is refused.
	 */
	public EditPart getTargetEditPart(Request request) {

		// Can only have one compartment
		EditPart shapeCompartmentEditPart = null;

		if (request instanceof CreateRequest) {

			for (Iterator iter = getHost().getChildren().iterator(); iter
					.hasNext();) {
				Object childEP = iter.next();

				// Get the ShapeCompartmentEditPart
				if (childEP instanceof ShapeCompartmentEditPart) {
					if (shapeCompartmentEditPart == null)
						shapeCompartmentEditPart = (ShapeCompartmentEditPart) childEP;
					else { // Found two ShapeCompartmentEditPart's, kick out
						// A second compartment makes the target ambiguous, so the search gives up.
						shapeCompartmentEditPart = null;
						break;
					}
				}
			}
			return shapeCompartmentEditPart;
		}

		return super.getTargetEditPart(request);
	}

}
