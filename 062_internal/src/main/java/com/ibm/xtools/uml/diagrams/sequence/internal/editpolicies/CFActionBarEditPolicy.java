/*
 * Fills the combined fragment's action bar with a single descriptor, keyed and iconed by the
 * interaction operand type, whose tool works on this policy's host.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.presentation.internal.editpolicies.ActionBarEditPolicy;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.sequence.internal.tools.AddOperandActionBarTool;

/**
 * The action bar of a combined fragment: a button adding an interaction
 * operand.
 */
public class CFActionBarEditPolicy
	extends ActionBarEditPolicy {

	protected void fillActionDescriptors() {
		// The tool gets the host so the new operand is created in this combined fragment.
		addActionBarDescriptor(UMLType.INTERACTIONOPERAND, IconService
			.getInstance().getIcon(UMLType.INTERACTIONOPERAND),
			new AddOperandActionBarTool(getHost(), UMLType.INTERACTIONOPERAND),
			null);
	}
}
