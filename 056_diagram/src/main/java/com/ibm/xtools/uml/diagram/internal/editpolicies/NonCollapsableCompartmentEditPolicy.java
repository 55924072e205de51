package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.ResizableCompartmentEditPolicy;
import com.ibm.xtools.uml.diagram.internal.editparts.IMachineShapeCompartmentEditPart;

import java.util.Collections;
import java.util.List;

/**
 * 
 * A collapsable compartment edit policy is one that generates a collapse handle when rendered.
 * 
 * The default implementation generates a collapse handle every time. This policy inspects the host to determine
 * if it is collapsable or not.
 * 
 */
public class NonCollapsableCompartmentEditPolicy extends
		ResizableCompartmentEditPolicy {

	public NonCollapsableCompartmentEditPolicy() {
		super();
	}

	/**
	 * @param horizontal
	 */
	public NonCollapsableCompartmentEditPolicy(boolean horizontal) {
		super(horizontal);
	}

	/**
	 * Only machine shape compartments that report themselves as not collapsable lose their
	 * handles; all other hosts keep the default.
	 */
	protected List createCollapseHandles() {
		// machine compartments that are not collapsable get no collapse handles
		if (getHost() instanceof IMachineShapeCompartmentEditPart) {
			IMachineShapeCompartmentEditPart machineShapeCompartmentEditPart = (IMachineShapeCompartmentEditPart) getHost();
			if (!machineShapeCompartmentEditPart.isCollapsable())
				return Collections.EMPTY_LIST;
		}
		return super.createCollapseHandles();
	}
}
