package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.services.parser.ParserHintAdapter;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateInteractionCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLElementCommand;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.commands.CreateUMLDiagramCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.AddCoveredLifelineDialog;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;
import com.ibm.xtools.uml.ui.internal.dialogs.UMLSelectElementDialog;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOccurrence;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.UML2Package;

/** A command for constructing an interaction occurrence */
public class CreateInteractionOccurrenceCommand
        extends CreateUMLElementCommand {

    /** A list of covered lifelines */
    private List coveredLifelines = null;

    /** Index location in a given collection */
    private int index = 1;

    /** Default name prefix for created interaction occurrences */
    private static String DEFAULT_NAME = SequenceDiagramResourceMgr.getInstance().getString(
        "CreateInteractionOccurrenceCommand.Name"); //$NON-NLS-1$

    /** Private field reference to the interation to use. */
    private Interaction interaction;

    /** Whether a new interaction must be created for the occurrence */
    private boolean createInteraction = false;

    /**
     * Class constructor for an interaction occurrence whose referenced interaction
     * is chosen by the user on execution
     * @param aLabel
     * @param anElementContext
     * @param coveredLifelines
     * @param index
     */
    public CreateInteractionOccurrenceCommand(String aLabel,
                                              EObject anElementContext,
                                              List coveredLifelines,
                                              int index) {
        super(aLabel, anElementContext, UML2Package.eINSTANCE.getInteractionOccurrence());
        // The context must be an Interaction or InteractionOperand, the only kinds FragmentHelper
        // gets fragments from.
        Assert.isTrue(anElementContext instanceof Interaction
                || anElementContext instanceof InteractionOperand);
        Assert.isNotNull(coveredLifelines);
        Assert.isTrue(coveredLifelines.size() > 0);
        Assert.isTrue(index >= 0);
        this.coveredLifelines = coveredLifelines;
        // Reverses the caller's list in place; the constructor with a given interaction does not
        // reverse.
        Collections.reverse(this.coveredLifelines);
        // Populate index
        this.index = index;
    }

    /**
     * Class constructor for an interaction occurrence referring to a given interaction
     * @param aLabel
     * @param anElementContext
     * @param coveredLifelines
     * @param index
     * @param interaction
     */
    public CreateInteractionOccurrenceCommand(String aLabel,
                                              EObject anElementContext,
                                              List coveredLifelines,
                                              int index,
                                              Interaction interaction) {
        super(aLabel, anElementContext, UML2Package.eINSTANCE.getInteractionOccurrence());
        Assert.isTrue(anElementContext instanceof Interaction
                || anElementContext instanceof InteractionOperand);
        Assert.isNotNull(coveredLifelines);
        Assert.isTrue(coveredLifelines.size() > 0);
        Assert.isTrue(index >= 0);
        Assert.isNotNull(interaction);
        this.coveredLifelines = coveredLifelines;
        // Populate index
        this.index = index;
        this.interaction = interaction;
    }

    /**
     * Determines if a command is being executed on a valid component.
     * @param anElementContext The context of the command
     * @param anElementKind
     * @param slot
     * @return boolean
     */
    protected boolean isSupportedElementKind(EObject anElementContext,
                                             EClass anElementKind,
                                             EStructuralFeature slot) {
        boolean bIsSupported = false;
        if ((anElementContext instanceof Interaction)
                || (anElementContext instanceof InteractionOperand)) {
            bIsSupported = true;
        }
        return bIsSupported;
    } // CreateInteractionOccuranceCommand.isSupportedElementKind(EObject, EClass, EStructuralFeature)

    /**
     * Execute the command to create an interaction occurance
     * @param progressMonitor
     * @return CommandResult<InteractionOccurance>
     */
    protected CommandResult doExecute(IProgressMonitor progressMonitor) {

        // Ask the user which interaction the occurrence refers to
        if (interaction == null) {
            //    	Create the proper MSLCreateOrSelectElementCommand
        	List createTypes = new ArrayList();
        	createTypes.add(UMLType.INTERACTION);
        	List selectTypes = new ArrayList();
        	selectTypes.add(UMLType.INTERACTION);
            
            java.util.List content = new java.util.ArrayList();
            // Menu order: unspecified, then the create types, then select existing.
            content.add(CreateOrSelectElementCommand.UNSPECIFIED);
            content.addAll(createTypes);
            content.add(CreateOrSelectElementCommand.SELECT_EXISTING);
            Object menuSelection = null;

            CreateOrSelectElementCommand getElementCmd = new CreateOrSelectElementCommand(Display
                    .getCurrent().getActiveShell(), content);
            getElementCmd.setSelectElementDialog(new UMLSelectElementDialog(
                    Display.getCurrent().getActiveShell(), selectTypes));
            getElementCmd.execute(null);

            // If the menu fails or is dismissed, the command is cancelled.
            if (getElementCmd.getCommandResult().getStatus().isOK())
                menuSelection = getElementCmd.getCommandResult().getReturnValue();
            else
                return newCancelledCommandResult();
            if (menuSelection instanceof Interaction) {
                interaction = (Interaction) menuSelection;
            } else if (menuSelection instanceof UMLType) {
            	// Do the create action here
                createInteraction = true;
            }
        }
        
        // If multiple lifelines selected
        // Map a dialog for the user to assign lifelines
        if (coveredLifelines.size() > 1) {
            // Content provider for displaying all covered lifelines
            AddCoveredLifelineDialog.StructuredContentProvider structuredContentProvider = new AddCoveredLifelineDialog.StructuredContentProvider() {

                public Object[] getElements(Object inputElement) {
                    return coveredLifelines.toArray();
                } // getElements(Object)
            }; // StructuredContentProvider new StructuredContentProvider(){...}

            // Label provider for displaying userLabels of the covered lifelines
            AddCoveredLifelineDialog.ListDialogLabelProvider listDialogLabelProvider = new AddCoveredLifelineDialog.ListDialogLabelProvider() {

                IParser parser = null;

                public String getText(Object element) {
                    String returnValue = ""; //$NON-NLS-1$
                    if (element instanceof Lifeline) {
                        // Displaying the label for lifeline using reflection.
                        Lifeline lifeline = (Lifeline) element;
                        if (lifeline.getRepresents() != null && getParser((EObject) element) != null) {
                            String labelFromRepresents = getParser((EObject) element)
                                    .getPrintString(new EObjectAdapter((EObject) element),
                                            ParserOptions.NONE.intValue());
                            return labelFromRepresents;
                        }

                        return lifeline.getName();
                    }
                    return returnValue;
                }

                public IParser getParser(EObject element) {
                    if (parser == null && element != null) {
                        ParserHintAdapter hintAdapter = new ParserHintAdapter(element,
                                "Name"); //$NON-NLS-1$

                        parser = ParserService.getInstance().getParser(hintAdapter);
                    }

                    return parser;
                }

            }; // ListDialogLabelProvider new ListDialogLabelProvider(){...}

            String title = SequenceDiagramResourceMgr.getInstance().getString("AddCoveredLifelines"); //$NON-NLS-1$

            AddCoveredLifelineDialog listDialog = new AddCoveredLifelineDialog(null, coveredLifelines,
                    structuredContentProvider, listDialogLabelProvider, title);

            listDialog.setInitialElementSelections(coveredLifelines);
            listDialog.open();

            if (listDialog.getResult() == null) {
                return newCancelledCommandResult();
            } // if ...
            // Remove all of the unselected Lifelines from the list of lifelines
            // Obtain the selected list from the dialog
            coveredLifelines = Arrays.asList(listDialog.getResult());
            // Confirming with no selection counts as a cancel.
            if (coveredLifelines.size() < 1) {
                return newCancelledCommandResult();
            } // if ...

        } // if ...

        // Obtain the context of the command
        // Obtain the list of fragments in the context
        List fragments = FragmentHelper.getFragmentCollection(getElementContext());
        Assert.isNotNull(fragments);
        // Determine number of interaction occurances within the fragement
        int iInteractionOccuranceCount = 1;
        for (int i = 0; i < fragments.size(); i++) {
            Object object = fragments.get(i);
            if (object instanceof InteractionOccurrence) {
                iInteractionOccuranceCount = iInteractionOccuranceCount + 1;
            }
        }
        // Create interaction occurance from the selected factory methods and set the
        // enclosing context
        InteractionOccurrence interactionOccurrence = (InteractionOccurrence) EObjectUtil
                .create(UML2Package.eINSTANCE.getInteractionOccurrence());
        if (interactionOccurrence == null) {
            return InteractionCommand.getInstance()
                    .newErrorCommandResult(UML2Package.eINSTANCE.getInteractionOccurrence());
        }
        // Added at the requested index; index must not exceed the collection size.
        fragments.add(index, interactionOccurrence);
        // Populate list of covered lifelines
        for (ListIterator iter = coveredLifelines.listIterator(); iter.hasNext();) {
            Lifeline lifeline = (Lifeline) iter.next();
            interactionOccurrence.getCovereds().add(lifeline);
        }
        if (createInteraction) {
            // The new interaction is created in the classifier owning the first covered lifeline's interaction
            CommandResult interactionResult = createInteraction(
                                ((BehavioredClassifier)((Lifeline)interactionOccurrence.getCovereds()
                                        .get(0)).eContainer().eContainer()), progressMonitor);
            if (!interactionResult.getStatus().isOK())
                return interactionResult;
            interaction = (Interaction) interactionResult.getReturnValue();

            // The new interaction needs the lifelines from the interactionOccurrence
            for (ListIterator iter = coveredLifelines.listIterator(); iter.hasNext();) {
                Lifeline lifeline = (Lifeline) iter.next();
                // Each copied lifeline takes only the represents of its source; its name is not
                // copied.
                Lifeline new_lifeline = (Lifeline) EObjectUtil
                        .create(UML2Package.eINSTANCE.getLifeline());
                new_lifeline.setRepresents(lifeline.getRepresents());
                interaction.getLifelines().add(new_lifeline);

            }
            // A sequence diagram is opened on the new interaction once it has its lifelines.
            CreateUMLDiagramCommand cmd = new CreateUMLDiagramCommand(this.getLabel(), interaction,
            		UMLDiagramKind.SEQUENCE_LITERAL);
            
            cmd.execute(progressMonitor);

            CommandResult diagramResult = cmd.getCommandResult();
            // The occurrence and new interaction stay in the model even when diagram creation
            // fails.
            if (!diagramResult.getStatus().isOK()) {
                return diagramResult;
            }
        }
        if (interaction != null)
            interactionOccurrence.setRefersTo(interaction);
        // The name is the localized prefix followed by the count, for example prefix plus 3.
        interactionOccurrence.setName(new StringBuffer(String.valueOf(DEFAULT_NAME))
                .append(iInteractionOccuranceCount).toString());
        // Set enclosing interaction or operand
        if (getElementContext() instanceof Interaction) {
            interactionOccurrence.setEnclosingInteraction((Interaction) getElementContext());
        } else {
            interactionOccurrence.setEnclosingOperand((InteractionOperand) getElementContext());
        } // if ... else
        // Return command result
        return newOKCommandResult(interactionOccurrence);
    } // CreateInteractionOccuranceCommand.doExecute(IProgressMonitor)

    /**
     * Creates an interaction in the given classifier and returns that command's result unchanged.
     */
    private CommandResult createInteraction(BehavioredClassifier context, IProgressMonitor progressMonitor) {
        // Create the actual interaction
        CreateInteractionCommand cmd = new CreateInteractionCommand(this.getLabel(), context,
                UML2Package.eINSTANCE.getInteraction());
        cmd.execute(progressMonitor);

        return cmd.getCommandResult();
    }
} // class CreateInteractionOccuranceCommand
