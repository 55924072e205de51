/*
 * Removes lifelines from the covered set of an interaction fragment and, when the fragment is a
 * combined fragment, destroys the model elements in its operands that relate to those lifelines.
 * The loop unhooks each lifeline at once but only gathers the related elements. After all
 * lifelines are handled, a single DestroyEObjectCommand destroys everything gathered.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.commands.DestroyEObjectCommand;
import com.ibm.xtools.uml.core.internal.commands.DeleteInteractionElementsCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;

public class RemoveCoveredLifelineCommand extends com.ibm.xtools.msl.core.internal.command.AbstractModelCommand {

	private InteractionFragment interactionFragment = null;

	/**
	 * Lifeline objects to uncover; the constructor asserts that neither this list nor the fragment
	 * is null.
	 */
	private List /* <Lifeline> */lifelines = null;

	public RemoveCoveredLifelineCommand(String label,
			InteractionFragment interactionFragment, List lifelines) {
		super(label, interactionFragment);
		Assert.isNotNull(interactionFragment);
		Assert.isNotNull(lifelines);
		this.interactionFragment = interactionFragment;
		this.lifelines = lifelines;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		List elementsToBeDeleted = new ArrayList();

		ListIterator lifelinesListIterator = lifelines.listIterator();

		while (lifelinesListIterator.hasNext()) {
			Lifeline lifeline = (Lifeline) lifelinesListIterator.next();

			if (interactionFragment instanceof CombinedFragment) {

				ListIterator operandsListIterator = ((CombinedFragment) interactionFragment)
						.getOperands().listIterator();

				while (operandsListIterator.hasNext()) {
					InteractionOperand tempOperand = (InteractionOperand) operandsListIterator.next();

					// Each operand is searched separately, so a combined fragment with two
					// operands contributes the related elements of both operands for each
					// lifeline.
					elementsToBeDeleted.addAll(DeleteInteractionElementsCommand
							.getLifelineRelatedElementsInOperand(tempOperand,
									lifeline));
				}
			}
			interactionFragment.getCovereds().remove(lifeline);
		}
		// When nothing was gathered, no destroy command is built; a failing destroy returns its
		// own result, and by then the covered lifelines are already removed.
		if (elementsToBeDeleted.size() > 0) {

			com.ibm.xtools.common.core.internal.command.ICommand deleteEObjectsCmd = new DestroyEObjectCommand(
					getLabel(), elementsToBeDeleted);
			deleteEObjectsCmd.execute(progressMonitor);

			if (!deleteEObjectsCmd.getCommandResult().getStatus().isOK())
				return deleteEObjectsCmd.getCommandResult();
		}
		return newOKCommandResult();
	}
}
