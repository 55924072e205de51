package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateInteractionConstraintCommand;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.UML2Package;

/**
 * This class creates a InteractionOperand and add it to a CombinedFragment.
 */
public class AddInteractionOperandCommand
		extends AbstractModelCommand
{
	private CombinedFragment combinedFragment = null;
	private int index = InteractionCommand.APPEND;

	/**
	 * Constructor
	 * @param pLabel the command label
	 * @param pCombinedFragment the CombinedFragment to which InteractionOperand 
	 * 		is added.
	 * @param pIndex the position of the new operand, or InteractionCommand.APPEND
	 */
	public AddInteractionOperandCommand(String pLabel, CombinedFragment pCombinedFragment,
			int pIndex)
	{
		super(pLabel, pCombinedFragment);
		Assert.isNotNull(pCombinedFragment);
		// Minus one is allowed, presumably as the value of InteractionCommand.APPEND; other
		// negatives are refused.
		Assert.isTrue(pIndex >= -1);

		combinedFragment = pCombinedFragment;
		index = pIndex;
	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.command.AbstractModelCommand
	 *      #doExecute(IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor pProgressMonitor)
	{
		InteractionOperand intOper = (InteractionOperand) EObjectUtil
				.create(UML2Package.eINSTANCE.getInteractionOperand());

		if( intOper == null )
		{
			return InteractionCommand.getInstance().newErrorCommandResult(
				UML2Package.eINSTANCE.getInteractionOperand());
		}

		List operandCollection = combinedFragment.getOperands();
		// An index at or past the end appends instead of failing, e.g. index 5 with 2 operands
		// adds at position 2.
		if( index == InteractionCommand.APPEND || index >= operandCollection.size() )
		{
			operandCollection.add(intOper);
		}
		else
		{
			operandCollection.add(index, intOper);
		}

		//Create an InteractionConstraint for the new InteractionOperand
		CreateInteractionConstraintCommand iC = new CreateInteractionConstraintCommand(getLabel(), intOper, 
				UML2Package.eINSTANCE.getInteractionConstraint());
				// The constraint is created by running a nested command directly, inside this
				// command's execution.
				iC.execute(pProgressMonitor); 
	
		// The new operand is carried in the result so callers can reach it.
		return newOKCommandResult(intOper);

	}

}
