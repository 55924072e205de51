package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.services.parser.ParserHintAdapter;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.uml.core.internal.commands.CreateInteractionConstraintCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLElementCommand;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.SequenceDiagramDebugOptions;
import com.ibm.xtools.uml.diagrams.sequence.internal.SequenceDiagramPlugin;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.AddCoveredLifelineDialog;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.InteractionOperator;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.UML2Package;

/**
 * Creates the necessary combined fragment.
 * This command also queries the user for the covered lifelines if more than 1 lifeline 
 * is possible.
 */
public class CreateCombinedFragmentCommand extends CreateUMLElementCommand
{

	/** The interaction operator associated with the created combined fragment */
	private InteractionOperator operator;
	/** List of lifelines covered by this combined fragment */
	private List lifelines = null;
	/** Index location in fragment collection where created command should be inserted */
	private int index = 0;
	
	/** A references to the fragments that were internal prior to the conversion */
	private List coveredFragments = Collections.EMPTY_LIST;
	
	/**
	 * Constructor
	 * @param aLabel
	 * @param anElementContext
	 * @param typeInfo
	 * @param coveredLifelines
	 * @param index
	 * @param coveredFragments
	 */
	public CreateCombinedFragmentCommand(String aLabel, EObject anElementContext, UMLType typeInfo, List coveredLifelines, int index, List coveredFragments)
	{
		// The element kind is always CombinedFragment here; typeInfo only picks the operator
		// below.
		super(aLabel, anElementContext, UML2Package.eINSTANCE.getCombinedFragment());
		Assert.isNotNull(coveredLifelines);
		Assert.isTrue(coveredLifelines.size() > 0);
		Assert.isTrue(index > -1);
		Assert.isNotNull(coveredFragments);
		// Populate covered lifelines
		lifelines = coveredLifelines;
		// Reverses the caller's list in place, so the caller sees the new order too; covereds are
		// added in this reversed order.
		Collections.reverse(lifelines);
		//	Populate index
		this.index = index;
		//	Populate coveredFragments
		this.coveredFragments = coveredFragments;
		
		// A type not matched below leaves operator null, and doExecute then cancels without
		// changing the model.
		if(typeInfo == UMLType.ALT_COMBINED_FRAGMENT)
			operator = InteractionOperator.ALT_LITERAL;
		else if(typeInfo == UMLType.LOOP_COMBINED_FRAGMENT)
			operator = InteractionOperator.LOOP_LITERAL;
		else if(typeInfo == UMLType.OPT_COMBINED_FRAGMENT)
			operator = InteractionOperator.OPT_LITERAL;
		else if(typeInfo == UMLType.BREAK_COMBINED_FRAGMENT)
			operator = InteractionOperator.BREAK_LITERAL;
		else if(typeInfo == UMLType.SEQ_COMBINED_FRAGMENT)
			operator = InteractionOperator.SEQ_LITERAL;
	    else if(typeInfo == UMLType.PAR_COMBINED_FRAGMENT)
	    	operator = InteractionOperator.PAR_LITERAL;
	    else if(typeInfo == UMLType.STRICT_COMBINED_FRAGMENT)
	    	operator = InteractionOperator.STRICT_LITERAL;
	    else if(typeInfo == UMLType.CRITICAL_REGION_COMBINED_FRAGMENT)
	    	operator = InteractionOperator.CRITICAL_LITERAL;
	    else if(typeInfo == UMLType.NEG_COMBINED_FRAGMENT)
	    	operator = InteractionOperator.NEG_LITERAL;
	    else if(typeInfo == UMLType.ASSERT_COMBINED_FRAGMENT)
	    	operator = InteractionOperator.ASSERT_LITERAL;
	    else if(typeInfo == UMLType.IGNORE_COMBINED_FRAGMENT)
	    	operator = InteractionOperator.IGNORE_LITERAL;
	    else if(typeInfo == UMLType.CONSIDER_COMBINED_FRAGMENT)
	    	operator = InteractionOperator.CONSIDER_LITERAL;
	
	    
	}	// End of CreateCombinedFragmentCommand.CreateCombinedFragmentCommand(String, EObject, UMLType, List, int, List)

	/**
	 * Determines if the command is being executed in a supported context.
	 * @param anElementContext
	 * @param anElementKind
	 * @param slot
	 * @return boolean
	 */
	protected boolean isSupportedElementKind(EObject anElementContext, EClass anElementKind, EStructuralFeature slot)
	{		
		// Accepts only an Interaction or InteractionOperand context and only the CombinedFragment
		// kind; the slot is ignored.
		if((!(anElementContext instanceof Interaction) && !(anElementContext instanceof InteractionOperand)) || anElementKind != UML2Package.eINSTANCE.getCombinedFragment())
			return false;
		else
			return true;
	}	// CreateCombinedFragmentCommand.isSupportedElementKind(EObject, EClass, EStructuralFeature)
	
	/**
	 * Runs the creation command to create the combined fragment.
	 * @param progressMonitor
	 * @return the command result holding the created combined fragment
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor)
	{		
		
		// Unrecognised UMLType from the constructor; cancel before any dialog or model change.
		if (operator == null)
		{
			return newCancelledCommandResult();
		}
			
		// If multiple lifelines coversd and no fragament preselected
		// map a dialog for the user to assign lifelines to the combined fragment
		if(lifelines.size() > 1 && coveredFragments.size() == 0)
		{
					
		    	//Content provider for displaying all covered lifelines
		    	AddCoveredLifelineDialog.StructuredContentProvider structuredContentProvider1 = new AddCoveredLifelineDialog.StructuredContentProvider()
		    	{
		    		public Object[] getElements(Object inputElement)
		    		{
		    			// Reads the field at call time, so the dialog shows the current lifelines
		    			// list.
		    			return lifelines.toArray();
		    		} // getElements(Object)
		    	}; // StructuredContentProvider.new StructuredContentProvider() {...}
		    	
		    	//Label provider for dispalying userLabels of the covered lifelines
		    	AddCoveredLifelineDialog.ListDialogLabelProvider listDialogLabelProvider1 = new AddCoveredLifelineDialog.ListDialogLabelProvider()
		    	{
		    		IParser parser = null;		    		
					public String getText(Object element){				
						String returnValue = ""; 
						if(element instanceof Lifeline)
						{
							// Displaying the label for lifeline using reflection.
							Lifeline lifeline = (Lifeline)element;							
							// The parser is used only for lifelines that represent something;
							// otherwise the plain name is shown.
							if(lifeline.getRepresents() != null && getParser((EObject)element) != null)
							{
								String labelFromRepresents = getParser((EObject)element).getPrintString(
										new EObjectAdapter((EObject)element), 
										ParserOptions.NONE.intValue());
								return labelFromRepresents;
							}
							
							return lifeline.getName();
						}							
			    		return returnValue;
					}
					
					public IParser getParser(EObject element)
					{
						// The parser is looked up once for the first lifeline and reused for every
						// later element.
						if(parser == null && element != null)
						{
							ParserHintAdapter hintAdapter = new ParserHintAdapter(element, "Name"); //$NON-NLS-1$
							
							parser = ParserService.getInstance().getParser(hintAdapter);
						}
						
						return parser;
					}
			
		    	}; // ListDialogLabelProvider.new ListDialogLabelProvider() {...}

		    	String title1 = SequenceDiagramResourceMgr.getInstance().getString("AddCoveredLifelines"); //$NON-NLS-1$
		    		    	
		    	AddCoveredLifelineDialog listDialog1 = new AddCoveredLifelineDialog(null, 
		    			lifelines, 
		    			structuredContentProvider1, 
		    			listDialogLabelProvider1, 
		    			title1  );    	

		    	listDialog1.setInitialElementSelections(lifelines);
		    	listDialog1.open();
	    	
		    	// A null result means the user closed or cancelled the dialog.
		    	if(listDialog1.getResult() == null)
		    	{
		    		return newCancelledCommandResult();
		    	}
	    	
		    	// Remove all of the unselected Lifelines from the list of lifelines
		    	//	Obtain the selected list from the dialog
		    	lifelines = Arrays.asList(listDialog1.getResult());
		    	//	Determine if any elements were selected
		    	if(lifelines.size() < 1)
		    	{
		    		// Confirming with nothing selected is treated as a cancel, since a fragment
		    		// must cover at least one lifeline.
		    		return newCancelledCommandResult();
		    	}
		}
		
		// Create the command
		Trace.trace(SequenceDiagramPlugin.getInstance(), SequenceDiagramDebugOptions.METHODS_ENTERING,
						"CreateCombinedFragmentCommand.doExecute Entering"); //$NON-NLS-1$
		// Create new combined fragment
		CombinedFragment combinedFragment = (CombinedFragment)EObjectUtil.create(UML2Package.eINSTANCE.getCombinedFragment());
		// Nothing has been added to the model yet, so returning here leaves it unchanged.
		if(combinedFragment == null)
		{
			return InteractionCommand.getInstance().newErrorCommandResult(UML2Package.eINSTANCE.getCombinedFragment());
		}				
		// Add new combined fragment to the current element context at the appropriate index
		getFragmentCollection().add(index, combinedFragment);		
		// Set interaction operator
		combinedFragment.setInteractionOperator(operator);
		// Populate list of covered lifelines
		for(ListIterator iter = lifelines.listIterator(); iter.hasNext();)
		{
			Lifeline lifeline = (Lifeline)iter.next();
			combinedFragment.getCovereds().add(lifeline);
		}
		
		// An alt fragment gets two operands, every other operator gets one.
		int iOperandCount = 1;
		if(operator==InteractionOperator.ALT_LITERAL)
			iOperandCount=2;
		else
			iOperandCount=1;			
				
		// Create necessary interaction operands		
		for(int i=0; i<iOperandCount; i++)
		{
			CommandResult operandResult = createInteractionOperand(combinedFragment.getOperands());
			if(operandResult.getStatus().isOK() == false)
			{
				// The fragment is already in the collection at this point; an operand failure
				// returns without removing it.
				return operandResult;
			}
		}
		Trace.trace(SequenceDiagramPlugin.getInstance(), SequenceDiagramDebugOptions.METHODS_EXITING,
						"CreateCombinedFragmentCommand.doExecute Exiting"); //$NON-NLS-1$
		// Return command result
		return newOKCommandResult(combinedFragment);
	} // CreateCombinedFragmentCommand.doExecute(IProgressMonitor)
	
	/**
	 * Obtains the fragment collection for the context of the command
	 * @return List. EList if command is applied to interaction OR list of fragments from the interaction operand.  
	 */
	private List getFragmentCollection()
	{
		return FragmentHelper.getFragmentCollection(getElementContext());		
	} // CreateCombinedFragmentCommand.getFragmentCollection()
	
	/**
	 * Creates an interaction operand within a combined fragment.
	 * @param interactionOperandList
	 * @return the command result holding the created interaction operand
	 */
	private CommandResult createInteractionOperand(List interactionOperandList)
	{		
		// The operand list of the new fragment, to which each created operand is appended.
		Assert.isNotNull(interactionOperandList);
		
		// Create interaction operand
		InteractionOperand interactionOperand = (InteractionOperand)EObjectUtil.create(UML2Package.eINSTANCE.getInteractionOperand());
		if(interactionOperand == null)
		{
			return InteractionCommand.getInstance().newErrorCommandResult(UML2Package.eINSTANCE.getInteractionOperand());
		}
		// Add interaction operand to the correct location in the context
		interactionOperandList.add(interactionOperand);
		// Create interaction constraint
		CreateInteractionConstraintCommand createConstraintCommand = new CreateInteractionConstraintCommand("CreateInteractionConstraint", interactionOperand,UML2Package.eINSTANCE.getInteractionConstraint() ); //$NON-NLS-1$
		// Every operand gets its own interaction constraint, created straight away outside this
		// command's result.
		createConstraintCommand.execute(new NullProgressMonitor());
		
		// If internal fragments presented
		if(coveredFragments.size() > 0)
		{
			//	Parse through the internal fragments
			for(ListIterator iter = coveredFragments.listIterator(); iter.hasNext();)
			{
				//	Set the created operand as a new enclosing operand for any internal fragments prior to the conversion
				InteractionFragment fragment = (InteractionFragment)iter.next();
				// Covered fragments go only to the first operand: the list is cleared afterwards,
				// so a second alt operand starts empty.
				fragment.setEnclosingOperand(interactionOperand);
			}
		}
		//	Clear the internal fragment cache
		coveredFragments.clear();
		//	Return applicable command result
		return newOKCommandResult(interactionOperand);
	} // CreateCombinedFragmentCommand.createInteractionOperand(List)

} // class CreateCombinedFragmentCommand
