package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;

import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;

/**
 * This class is to connect InteractionFragment (EventOccurrence)and InteractionOperand
 * and also connect the Lifeline and Interaction.
 */
public class AddFragmentsToOperand
		extends AbstractModelCommand
{
	private List fragments;
	private InteractionOperand interactionOperand;

	/**
	 * Constructor (List)
	 * 
	 * @param pLabel
	 *        the command label
	 * @param pIntOpr
	 *        the InteractionOperand the fragments are added to
	 * @param pFragments
	 *        the InteractionFragments
	 */
	public AddFragmentsToOperand(String pLabel, InteractionOperand pIntOpr, List pFragments)
	{
		super(pLabel, pIntOpr);
		Assert.isNotNull(pIntOpr);
		// At least one fragment is required; the list is kept by reference, so caller changes
		// before execution are seen.
		Assert.isTrue(pFragments != null && pFragments.size() > 0);

		fragments = pFragments;
		interactionOperand = pIntOpr;

	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.command.AbstractModelCommand
	 *      #doExecute(IProgressMonitor )
	 */
	protected CommandResult doExecute(IProgressMonitor pProgressMonitor)
	{
		ListIterator liListIterator = fragments.listIterator();
		
		// The operand must already sit inside a CombinedFragment; otherwise this cast fails or the
		// later lookups hit null.
		CombinedFragment combinedFragmentContainer = (CombinedFragment) interactionOperand.eContainer();

		while( liListIterator.hasNext() )
		{
			InteractionFragment fragment = (InteractionFragment) liListIterator.next();

			//Connect the Lifeline(s) with the InteractionFragment	
			ListIterator liListIterator2 = fragment.getCovereds().listIterator();
			while( liListIterator2.hasNext() )
			{
				Lifeline lifeline = (Lifeline) liListIterator2.next();
				// Guarded so the enclosing CombinedFragment lists each lifeline once even when
				// several fragments cover it.
				if( !combinedFragmentContainer.getCovereds().contains(lifeline) )
				{
					combinedFragmentContainer.getCovereds().add(lifeline);
				}
				// Not guarded, so the operand gains one entry for every fragment covering the
				// lifeline.
				interactionOperand.getCovereds().add(lifeline);
			}
			//Connect the InteractionFragment with the InteractionOperand
			fragment.setEnclosingOperand(interactionOperand);
		}

		return newOKCommandResult();
	}

}
