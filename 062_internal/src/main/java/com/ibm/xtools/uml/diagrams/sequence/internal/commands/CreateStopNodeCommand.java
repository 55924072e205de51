/*
 * Creates a UML Stop fragment at a given position in the fragments of an Interaction or
 * InteractionOperand, and marks it as covering one lifeline. The constructor fixes the lifeline
 * and the insertion index. isSupportedElementKind limits the context to those two owner types, and
 * doExecute does the insertion.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLElementCommand;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Stop;
import org.eclipse.uml2.UML2Package;

public class CreateStopNodeCommand
		extends CreateUMLElementCommand {
	private Lifeline lifeline = null;

	/**
	 * Insertion position in the owner's fragment list. It must be non-negative and, because
	 * List.add requires it, no larger than the list size.
	 */
	private int index = 0;

	public CreateStopNodeCommand(String aLabel, EObject anElementContext,
			Lifeline lifeline, int index) {
		super(aLabel, anElementContext, UML2Package.eINSTANCE.getStop());
		Assert.isNotNull(lifeline);
		Assert.isTrue(index >= 0);
		this.index = index;
		this.lifeline = lifeline;
	}

	/**
	 * Accepts only the Stop kind, and only under an Interaction or InteractionOperand; the slot
	 * argument is ignored.
	 */
	protected boolean isSupportedElementKind(EObject anElementContext,
			EClass anElementKind, EStructuralFeature slot) {
		if (anElementKind == UML2Package.eINSTANCE.getStop()
				&& (anElementContext instanceof InteractionOperand 
					|| anElementContext instanceof Interaction))
			return true;

		return false;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		Stop stop = (Stop) EObjectUtil.create(UML2Package.eINSTANCE.getStop());
		List fragments = null;
		// Any context that is not an Interaction is cast to InteractionOperand, which depends on
		// the kind check above having limited the context.
		if(getElementContext() instanceof Interaction) {
			fragments = ((Interaction)getElementContext()).getFragments();
		} else {
			fragments = ((InteractionOperand) getElementContext()).getFragments();
		}

		if(fragments == null) {
			return newCancelledCommandResult();
		}
		// Shifts the existing fragments at and after index one place later; an index past the end
		// throws IndexOutOfBoundsException.
		fragments.add(index, stop);
		stop.getCovereds().add(lifeline);
		
		return newOKCommandResult(stop);
	}
}
