/*
 * Creates a UML diagram of a requested type for a context element. The type is first mapped to a
 * diagram kind, then DiagramOwnerFactory supplies an owner element for that context and kind, and
 * CreateUMLDiagramCommand creates the diagram under that owner. The nested command's result is
 * returned as this command's own, so callers read the created diagram view from its return value.
 */
package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.uml.core.internal.util.DiagramOwnerFactory;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * A specialized version of CreateUMLDiagramCommand designed to work
 * with the modeler.  This command will do the following:
 * 		- create a diagram owner for the element context.
 * 		- create a diagram.
 */
public class CreateModelerDiagramCommand extends AbstractModelCommand {

	private final EObject elementContext;
	private final UMLType type;

	public CreateModelerDiagramCommand(String label, EObject anElementContext, UMLType type) {
		super(label, anElementContext);
		this.elementContext = anElementContext;
		this.type = type;
	}
	
	/**
	 * The nested command runs at once rather than being returned, with a NullProgressMonitor, so
	 * the caller's monitor gets no progress reports from it.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		UMLDiagramKind diagramKind = getDiagramKind(type);
		EObject owningElement = DiagramOwnerFactory.createDiagramOwner(elementContext, diagramKind);
		ICommand command = new CreateUMLDiagramCommand(getLabel(), owningElement, diagramKind);
		command.execute(new NullProgressMonitor());
		return command.getCommandResult();
	}
	
	/**
	 * Maps each supported UMLType to its UMLDiagramKind by identity comparison; for example,
	 * UMLType.SEQUENCE_ROLE_DIAGRAM gives SEQUENCE_LITERAL.
	 */
	private static UMLDiagramKind getDiagramKind(UMLType typeInfo) {
		if (typeInfo == UMLType.ACTIVITY_DIAGRAM) {
			return UMLDiagramKind.ACTIVITY_LITERAL;
		} else if (typeInfo == UMLType.CLASS_DIAGRAM) {
			return UMLDiagramKind.CLASS_LITERAL;
		} else if (typeInfo == UMLType.COMPONENT_DIAGRAM) {
			return UMLDiagramKind.COMPONENT_LITERAL;
		} else if (typeInfo == UMLType.DEPLOYMENT_DIAGRAM) {
			return UMLDiagramKind.DEPLOYMENT_LITERAL;
		} else if (typeInfo == UMLType.FREEFORM_DIAGRAM) {
			return UMLDiagramKind.FREEFORM_LITERAL;
		} else if (typeInfo == UMLType.SEQUENCE_ROLE_DIAGRAM) {
			return UMLDiagramKind.SEQUENCE_LITERAL;
		} else if (typeInfo == UMLType.STATE_CHART_DIAGRAM) {
			return UMLDiagramKind.STATECHART_LITERAL;
		} else if (typeInfo == UMLType.STRUCTURE_DIAGRAM) {
			return UMLDiagramKind.STRUCTURE_LITERAL;
		} else if (typeInfo == UMLType.USE_CASE_DIAGRAM) {
			return UMLDiagramKind.USECASE_LITERAL;
		} else if (typeInfo == UMLType.COMMUNICATION_DIAGRAM) {
			return UMLDiagramKind.COMMUNICATION_LITERAL;
		}
		// Any other type, including null, yields a null kind.
		return null;
	}
}
