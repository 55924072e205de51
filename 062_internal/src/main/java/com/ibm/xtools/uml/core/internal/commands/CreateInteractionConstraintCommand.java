package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.InteractionConstraint;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.command.CommandResult;

/**
 * Creates the guard of an interaction operand, with an empty opaque
 * specification.
 */
public class CreateInteractionConstraintCommand
	extends CreateUMLElementCommand {

	/**
	 * @param label the label
	 * @param operand the operand
	 * @param elementKind the metaclass (interaction constraint)
	 */
	public CreateInteractionConstraintCommand(String label, EObject operand, EClass elementKind) {
		super(label, operand, elementKind);
	}

	protected boolean isSupportedElementKind(EObject anElementContext, EClass anElementKind,
			EStructuralFeature slot) {
		// Only an operand can own a guard, and the kind must be interaction constraint or one of
		// its subtypes.
		return anElementContext instanceof InteractionOperand
			&& UML2Package.eINSTANCE.getInteractionConstraint().isSuperTypeOf(anElementKind);
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		InteractionConstraint guard = ((InteractionOperand) getElementContext())
			.createGuard(getElementKind());
		// The guard gets an opaque expression as its specification, so a new guard always has one
		// to edit.
		guard.createSpecification(UML2Package.eINSTANCE.getOpaqueExpression());
		return newOKCommandResult(guard);
	}
}
