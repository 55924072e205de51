/*
 * Creates a sequence diagram together with the model elements that must own it.
 * createOwningElement returns the semantic context when it is already an Interaction. Otherwise it
 * gets a Collaboration, either the context itself or a new one made inside a Package, Classifier
 * or Operation context, and creates a new Interaction inside that Collaboration. After the
 * inherited creation returns the Diagram, doExecute sets the diagram's semantic element to the
 * object that contains it.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.uml.core.internal.UmlCoreDebugOptions;
import com.ibm.xtools.uml.core.internal.UmlCorePlugin;
import com.ibm.xtools.uml.core.internal.commands.CreateClassifierCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateInteractionCommand;
import com.ibm.xtools.uml.diagram.internal.commands.CreateUMLDiagramCommand;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.UML2Package;

/**
 * This command creates a Sequence Diagram.
 */
public class CreateSequenceDiagramCommand
		extends CreateUMLDiagramCommand {
	/**
	 * @param label
	 * @param anElementContext
	 * @param aDiagramKindType
	 */
	public CreateSequenceDiagramCommand(String label, EObject anElementContext,
			UMLDiagramKind aDiagramKindType) {
		super(label, anElementContext, aDiagramKindType);
	}

	/**
	 * Create owning element for the diagram. Either the context or a newly
	 * created element
	 * 
	 * @param progressMonitor
	 */
	protected Namespace createOwningElement(IProgressMonitor progressMonitor) {
		// The helper returns either an Interaction context or the
		// Interaction created by a nested command.
		return createSequenceDiagramOwningElement(progressMonitor);
	}

	/**
	 * Reuses a Collaboration context as it is; otherwise runs a nested CreateClassifierCommand and
	 * returns the object it reports. Collaboration is itself a Classifier, so the Collaboration
	 * check must come before the assertion, or a Collaboration context would get a second
	 * Collaboration nested inside it.
	 */
	private EObject createCollaborationOwningElement(
			IProgressMonitor progressMonitor) {
		Trace.trace(UmlCorePlugin
				.getDefault(), UmlCoreDebugOptions.METHODS_ENTERING,
				"CreateSequenceDiagramCommand.doExecute Entering"); //$NON-NLS-1$

		if (EObjectContainmentUtil
				.isAnySubtypeOfKind(
						getSemanticContext(),
						UML2Package.eINSTANCE
								.getCollaboration())) {
			return getSemanticContext();
		}
		// Stops with an assertion failure when the context can own neither a Collaboration nor an
		// Interaction, before any model change is made.
		Assert
				.isTrue(EObjectContainmentUtil
						.isAnySubtypeOfKinds(
								getSemanticContext(),
								new EClass[] {
										UML2Package.eINSTANCE.getPackage(),
										UML2Package.eINSTANCE.getClassifier(),
										UML2Package.eINSTANCE.getOperation() }));
		EClass type = UML2Package.eINSTANCE.getCollaboration();
		ICommand command = new CreateClassifierCommand(getLabel(),
				getSemanticContext(), type);
		// The nested command runs right away with the same monitor, and its result is read only
		// after it finishes.
		command.execute(progressMonitor);
		CommandResult result = command.getCommandResult();
		Trace.trace(UmlCorePlugin
				.getDefault(), UmlCoreDebugOptions.METHODS_EXITING,
				"CreateSequenceDiagramCommand.doExecute Exiting"); //$NON-NLS-1$
		return (EObject) result.getReturnValue();
	}

	private Namespace createSequenceDiagramOwningElement(
			IProgressMonitor progressMonitor) {
		Trace
				.trace(
						UmlCorePlugin.getDefault(),
						UmlCoreDebugOptions.METHODS_ENTERING,
						"CreateSequenceDiagramCommand.createSequenceDiagramOwningElement Entering"); //$NON-NLS-1$

		// An Interaction context is used directly, so nothing new is created; the exit trace is
		// written on both return paths.
		if (EObjectContainmentUtil
				.isAnySubtypeOfKind(
						getSemanticContext(),
						UML2Package.eINSTANCE
								.getInteraction())) {
			Trace
					.trace(
							UmlCorePlugin.getDefault(),
							UmlCoreDebugOptions.METHODS_EXITING,
							"CreateSequenceDiagramCommand.createSequenceDiagramOwningElement Exiting"); //$NON-NLS-1$
			return (Namespace) getSemanticContext();
		}

		// Worked case: for a Package context this creates a new Collaboration in the package, then
		// a new Interaction in that Collaboration, and that Interaction owns the diagram.
		EObject owningElement = createCollaborationOwningElement(progressMonitor);

		EClass type = UML2Package.eINSTANCE.getInteraction();
		ICommand command = new CreateInteractionCommand(getLabel(),
				owningElement, type);
		command.execute(progressMonitor);
		CommandResult result = command.getCommandResult();

		Trace
				.trace(
						UmlCorePlugin.getDefault(),
						UmlCoreDebugOptions.METHODS_EXITING,
						"CreateSequenceDiagramCommand.createSequenceDiagramOwningElement Exiting"); //$NON-NLS-1$
		return (Namespace) result.getReturnValue();
	}

	/**
	 * Create owning element and notation view
	 * 
	 * @param progressMonitor
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		CommandResult result = super.doExecute(progressMonitor);

		// Set the element of the notation view to be the container
		// of the notation view
		if (result != null && result.getReturnValue() != null) {
			Diagram notationDiagramView = (Diagram) result.getReturnValue();
			// eContainer is the object that holds the diagram in the model, so the diagram now
			// refers to its own container; a diagram that is not yet contained would get a null
			// element.
			notationDiagramView.setElement(notationDiagramView.eContainer());
		}

		return result;
	}
}
