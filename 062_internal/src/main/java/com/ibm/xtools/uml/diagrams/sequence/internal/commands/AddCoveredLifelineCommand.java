package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.Lifeline;

/**
 * This class adds a Collection of Lifeline to the covered Lifelines of an
 * InteractionFragment
 */
public class AddCoveredLifelineCommand
		extends AbstractModelCommand
{
	private List lifelines;
	private InteractionFragment interactionFragment;

	/**
	 * Constructor 
	 * Constructs a AddCoveredLifelineCommand with a Collection of 
	 * Lifeline, a target InteractionFragment and a label. 
	 * 
	 * @param pLabel the command label
	 * @param lifelines Collection of the Lifelines to be added to the InteractionFragment
	 * @param interactionFrag the InteractionFragment to which the Lifeline are added
	 */
	public AddCoveredLifelineCommand(String pLabel, InteractionFragment interactionFrag, List lifelines)
	{
		super(pLabel, interactionFrag);

		// The caller's list is copied, so later changes to it do not affect what this command
		// adds.
		this.lifelines = new ArrayList();
		Assert.isNotNull(lifelines);
		Assert.isNotNull(interactionFrag);

		this.lifelines.addAll(lifelines);
		this.interactionFragment = interactionFrag;
	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.command.AbstractModelCommand
	 *      #doExecute(IProgressMonitor )
	 */
	protected CommandResult doExecute(IProgressMonitor pProgressMonitor)
	{
		for( int i = 0; i < lifelines.size(); i++ )
		{
			// Elements are typed only at execution, so a non-Lifeline entry fails here after
			// earlier entries were already added to the covered list.
			Assert.isTrue(lifelines.get(i) instanceof Lifeline);
			Lifeline lifel = (Lifeline) lifelines.get(i);
			List coveredLifeline = interactionFragment.getCovereds();
			Assert.isNotNull(coveredLifeline);

			// No duplicate check and no update of the lifeline's coveredBy side, so a lifeline
			// already covered may be added again.
			coveredLifeline.add(lifel);
		}
		return newOKCommandResult();

	}

}
