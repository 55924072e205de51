package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.ModelHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.Lifeline;

/**
 * This class changes the list of Lifelines related to an InteractionFragment (Occurence or CombinedFragment).
 */
public class ChangeFragmentCoveredLifelineCommand
		extends AbstractModelCommand
{

	private InteractionFragment interactionFragment;
	private List newLifelines;
	private List oldLifelines;

	/**
	 * Constructor
	 * Constructs a ChangeFragmentCoveredLifelineCommand with a target InteractionFragment, a list
	 * of the old Lifelines, a list of the new Lifelines and a label.
	 * The old list and the new list are compared and common Lifelines to both the lists
	 * are not changed.
	 * 
	 * @param pInteractionFragment the InteractionFragment of which the list of the Lifelines needs to be changed
	 * @param pOldLifelines list of the old Lifelines
	 * @param pNewLifelines list of the new Lifelines to be added to the InteractionFragment
	 * @param pLabel  the command label
	 */
	public ChangeFragmentCoveredLifelineCommand(String pLabel, List pOldLifelines,
			List pNewLifelines, InteractionFragment pInteractionFragment)
	{
		super(pLabel, pInteractionFragment);

		Assert.isNotNull(pNewLifelines);
		Assert.isNotNull(pInteractionFragment);

		newLifelines = pNewLifelines;
		interactionFragment = pInteractionFragment;
		// Old lifelines are not null-checked here, but execute and undo both iterate them, so null
		// fails at run time.
		oldLifelines = pOldLifelines;

	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.command.AbstractModelCommand
	 *      #doRedo()
	 */
	protected CommandResult doRedo()
	{
		// Redo recomputes from the two stored lists instead of replaying recorded changes, so it
		// relies on the model matching the state after undo.
		return doExecute(new NullProgressMonitor());
	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.command.AbstractModelCommand
	 *      #doExecute(IProgressMonitor )
	 */
	protected CommandResult doExecute(IProgressMonitor pProgressMonitor)
	{
		//list of the common lifelines
		List commonLifelines = new ArrayList();

		//Fill the list of the common lifelines between oldLifelines and newLifelines
		ListIterator liOldLifelines = oldLifelines.listIterator();
		while( liOldLifelines.hasNext() )
		{
			Object oldLifeline = liOldLifelines.next();
			// Lifelines in both lists are left alone, so their covered and coveredBy links keep
			// their positions.
			if( newLifelines.contains(oldLifeline) )
			{
				commonLifelines.add(oldLifeline);
			}
		}

		//For all the oldLifelines which are not common to newLifelines, remove from the
		//InteractionFragment.
		liOldLifelines = oldLifelines.listIterator();
		while( liOldLifelines.hasNext() )
		{
			EObject lifeline = (EObject) liOldLifelines.next();
			if( !commonLifelines.contains(lifeline) )
			{
				// For an EventOccurrence the fragment's covered list is left untouched and only
				// the lifeline's coveredBy side is cleared; undo still removes from both.
				if( !(interactionFragment instanceof EventOccurrence) )
				{
					List fragCoveredCollection = interactionFragment.getCovereds();
					// All copies are removed, not just the first, so duplicates from repeated adds
					// are cleared too.
					ModelHelper.removeAllOccurrences(fragCoveredCollection, lifeline);
				}
				// Each element must be a Lifeline; anything else fails this cast after earlier
				// removals already took place.
				List lifelineInteractionFragCollection = ((Lifeline) lifeline).getCoveredBys();
				ModelHelper.removeAllOccurrences(lifelineInteractionFragCollection,
					interactionFragment);
			}
		}

		//For all the newLifelines which are not common to oldLifelines, add to the
		//InteractionFragment.
		ListIterator liNewLifelines = newLifelines.listIterator();
		while( liNewLifelines.hasNext() )
		{
			EObject lifeline = (EObject) liNewLifelines.next();
			if( !commonLifelines.contains(lifeline) )
			{
				// Both directions are added explicitly, and nothing checks whether the link
				// already exists.
				interactionFragment.getCovereds().add(lifeline);
				((Lifeline) lifeline).getCoveredBys().add(interactionFragment);
			}
		}

		return newOKCommandResult();

	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.command.AbstractModelCommand
	 *      #doUndo()
	 */
	protected CommandResult doUndo()
	{
		//list of the common lifelines between the old list and the new list
		List commonLifelines = new ArrayList();

		//Fill the list of the common lifelines between oldLifelines and newLifelines
		ListIterator liOldLifelines = oldLifelines.listIterator();
		// Common lifelines are recomputed rather than stored, so the lists must not have changed
		// since execution or undo will not mirror it.
		while( liOldLifelines.hasNext() )
		{
			Object oldLifeline = liOldLifelines.next();
			if( newLifelines.contains(oldLifeline) )
			{
				commonLifelines.add(oldLifeline);
			}
		}

		//The InteractionFragment is restored to it's state pointing to the old
		//Lifelines 
		//For all the newLifelines which are not common to oldLifelines, remove from the
		//InteractionFragment.
		ListIterator liNewLifelines = newLifelines.listIterator();
		while( liNewLifelines.hasNext() )
		{
			EObject lifeline = (EObject) liNewLifelines.next();
			if( !commonLifelines.contains(lifeline) )
			{
				// New links are removed before old ones are restored, so a lifeline in both lists
				// is never dropped by undo.
				ModelHelper.removeAllOccurrences(interactionFragment.getCovereds(), lifeline);
				ModelHelper.removeAllOccurrences(((Lifeline) lifeline).getCoveredBys(),
					interactionFragment);
			}
		}

		//Change the InteractionFragment to point to the old Lifelines
		//For all the oldLifelines which are not common to newLifelines, add to the
		//InteractionFragment.
		liOldLifelines = oldLifelines.listIterator();
		while( liOldLifelines.hasNext() )
		{
			EObject oldLifeline = (EObject) liOldLifelines.next();
			if( !commonLifelines.contains(oldLifeline) )
			{
				// Restored lifelines are appended, so their original positions in the covered list
				// are not kept.
				interactionFragment.getCovereds().add(oldLifeline);
				((Lifeline) oldLifeline).getCoveredBys().add(interactionFragment);
			}
		}

		return newOKCommandResult();
	}
}
