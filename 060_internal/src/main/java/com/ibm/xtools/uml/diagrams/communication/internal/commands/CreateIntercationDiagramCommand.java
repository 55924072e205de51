/*
 * Supplies the owner for a new communication diagram. A selected Interaction is reused as is;
 * otherwise an Interaction is created inside a Collaboration. That Collaboration is reused when it
 * is the selection, or else created under the selected package, classifier or operation. Each
 * creation runs a nested command at once, using this command's label.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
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

public class CreateIntercationDiagramCommand
		extends CreateUMLDiagramCommand {

	public CreateIntercationDiagramCommand(String label,
			EObject anElementContext, UMLDiagramKind dgrmType) {
		super(label, anElementContext, dgrmType);
	}

	/**
	 * The namespace returned here owns the new diagram, so a selected Interaction is reused and
	 * nothing new is created.
	 */
	protected Namespace createOwningElement(IProgressMonitor progressMonitor) {
		return createCommunicationDiagramOwningElement(progressMonitor);
	}

	private EObject createCollaborationOwningElement(
			IProgressMonitor progressMonitor) {
		EObject semanticContext = getSemanticContext();
		if (EObjectContainmentUtil.isAnySubtypeOfKind(semanticContext,
				UML2Package.eINSTANCE.getCollaboration())) {
			return semanticContext;
		}
		// Any other context must be a package, classifier or operation, the kinds a new
		// Collaboration is created under here.
		Assert
			.isTrue(EObjectContainmentUtil
				.isAnySubtypeOfKinds(semanticContext, new EClass[]{
						UML2Package.eINSTANCE.getPackage(),
						UML2Package.eINSTANCE.getClassifier(),
						UML2Package.eINSTANCE.getOperation()}));
		CommandResult result = null;
		EClass type = UML2Package.eINSTANCE.getCollaboration();
		ICommand cmd = new CreateClassifierCommand(getLabel(), semanticContext,
				type);
		// This runs at once so the new Collaboration exists to own the Interaction created by the
		// caller.
		cmd.execute(progressMonitor);
		result = cmd.getCommandResult();
		return (EObject) result.getReturnValue();
	}

	private Namespace createCommunicationDiagramOwningElement(
			IProgressMonitor progressMonitor) {
		EObject semanticContext = getSemanticContext();
		if (EObjectContainmentUtil.isAnySubtypeOfKind(semanticContext,
				UML2Package.eINSTANCE.getInteraction())) {
			return (Namespace) semanticContext;
		}
		// The Collaboration must exist before the Interaction that is created inside it. For
		// example, a selected package gets a new Collaboration, and then an Interaction inside it.
		EObject owningElement = createCollaborationOwningElement(progressMonitor);
		CommandResult result = null;
		EClass type = UML2Package.eINSTANCE.getInteraction();
		ICommand cmd = new CreateInteractionCommand(getLabel(), owningElement,
				type);
		cmd.execute(progressMonitor);
		result = cmd.getCommandResult();
		return (Namespace) result.getReturnValue();
	}
}
