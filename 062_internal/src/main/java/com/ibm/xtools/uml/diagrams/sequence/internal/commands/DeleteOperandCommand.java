/*
 * For each element handed to the inherited delete logic, returns the related elements found by
 * getInteractionOperandRelatedElements when the element is an InteractionOperand. For any other
 * element it returns an empty list, so nothing extra is deleted.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.uml.core.internal.commands.DeleteInteractionElementsCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.InteractionOperand;

public class DeleteOperandCommand
		extends DeleteInteractionElementsCommand {
	/**
	 * @param label
	 *            Label for this command
	 * @param affectedObjects
	 *            The objects affected by this command
	 */
	public DeleteOperandCommand(String label, List affectedObjects) {
		super(label, affectedObjects);
	}

	protected List getRelatedElementsToBeDestroyed(EObject element) {
		List list = new ArrayList();
		if (element instanceof InteractionOperand) {
			InteractionOperand interactionOperand = (InteractionOperand) element;
			getInteractionOperandRelatedElements(interactionOperand, list);
		}
		return list;
	}
}
