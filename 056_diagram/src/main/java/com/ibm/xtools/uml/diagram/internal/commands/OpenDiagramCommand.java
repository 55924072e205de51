package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Namespace;

/**
 * Opens a diagram, or the main diagram of a namespace (e.g. a package).
 */
public class OpenDiagramCommand
	extends com.ibm.xtools.presentation.internal.commands.OpenDiagramCommand {

	/**
	 * @param label the label
	 * @param element the diagram, or the namespace whose main diagram opens
	 */
	public OpenDiagramCommand(String label, EObject element) {
		super(label, element);
	}

	/**
	 * Executable for a diagram, or a namespace with a main diagram.
	 */
	public boolean isExecutable() {
		// A namespace without a main diagram has nothing to open. The superclass is not asked in
		// that case.
		if (getElement() instanceof Namespace) {
			return NamespaceOperations.getMainDiagram((Namespace) getElement()) != null;
		}
		return super.isExecutable();
	}

	/**
	 * Opens the diagram, after resolving a namespace to its main diagram.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		if (getElement() instanceof Namespace) {
			EObject diagram = NamespaceOperations.getMainDiagram((Namespace) getElement());
			if (diagram != null) {
				// The element becomes the main diagram before the superclass opens it. Without
				// one, the namespace stays the element.
				setElement(diagram);
			}
		}
		return super.doExecute(progressMonitor);
	}
}
