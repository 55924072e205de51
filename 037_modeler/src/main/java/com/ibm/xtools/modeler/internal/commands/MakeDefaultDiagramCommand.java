package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Namespace;

/**
 * Command to change the specified diagram to be the default diagram for the
 * containing namespace.
 */
public class MakeDefaultDiagramCommand
	extends AbstractModelCommand {

	private final Diagram diagram;

	/**
	 * Get the diagram.
	 * 
	 * @return Diagram being asked to set as "default".
	 */
	protected Diagram getDiagram() {
		return diagram;
	}

	/**
	 * Constructs a command to change the specified diagram to be the default
	 * diagram for the containing namespace.
	 * 
	 * @param name
	 *            Name of the command.
	 * @param diagram
	 *            Specified diagram.
	 */
	public MakeDefaultDiagramCommand(String name, Diagram diagram) {
		super(name, diagram);
		this.diagram = diagram;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.msl.core.internal.command.AbstractModelCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		EObject container = diagram.eContainer(); 
		// A diagram is owned through an annotation of its namespace; diagrams held any other way
		// are left unchanged, and the command still returns OK.
		if (container instanceof EAnnotation) {
			container = container.eContainer();
			if (container instanceof Namespace)
				NamespaceOperations.setMainDiagram((Namespace) container, diagram);
		}
		return newOKCommandResult();
	}
}
