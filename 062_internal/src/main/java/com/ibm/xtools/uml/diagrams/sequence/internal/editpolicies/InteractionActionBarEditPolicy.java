/*
 * Gives an action bar one button whose icon and add-lifeline tool both come from the UML lifeline
 * type, with the tool bound to the policy's host edit part.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.presentation.internal.editpolicies.ActionBarEditPolicy;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.sequence.internal.tools.AddLifelineActionBarTool;

/**
 * The action bar of an interaction compartment: a button adding a lifeline.
 */
public class InteractionActionBarEditPolicy
	extends ActionBarEditPolicy {

	protected void fillActionDescriptors() {
		// The same type keys the descriptor, picks its icon and is given to the tool as the
		// element type to create.
		addActionBarDescriptor(UMLType.LIFELINE_2_0, IconService.getInstance()
			.getIcon(UMLType.LIFELINE_2_0), new AddLifelineActionBarTool(
			getHost(), UMLType.LIFELINE_2_0), null);
	}
}
