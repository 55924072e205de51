package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Namespace;

/**
 * Opens a notation diagram to represent the given namespace. If the notation diagram does not exist one is
 * created owned by that namespace.
 */
public class OpenCreateDiagramCommand
	extends com.ibm.xtools.presentation.internal.commands.OpenDiagramCommand
{

	private UMLDiagramKind _diagramKind;

	public OpenCreateDiagramCommand(EObject element, UMLDiagramKind diagramKind) {
		super(element);
		// The element must be a Namespace because getDiagram casts it to one.
		Assert.isTrue(element instanceof Namespace);
		_diagramKind = diagramKind;
	}

	/**
	 * Gets the diagram to be opened.
	 * 
	 * @return The diagram or <code>null</code> if no diagram is associated with the UML element.
	 */
	protected EObject getDiagram() {
		return (EObject) OperationUtil.runAsRead(new MRunnable() {

			public Object run() {
				// Prefers the main diagram; if there is none, the first owned diagram is used, and
				// null when it owns none.
				Diagram diagram = NamespaceOperations.getMainDiagram((Namespace) getElement());
				if (diagram == null) {
					List diagrams = NamespaceOperations.getOwnedDiagrams((Namespace) getElement(), false);
					return diagrams.isEmpty()
						? null
						: diagrams.get(0);
				}
				return diagram;
			}
		});
	}

	/**
	 * Gets the diagram kind.
	 * 
	 * @return The kind of diagram to be created.
	 */
	protected final UMLDiagramKind getDiagramKind() {
		return _diagramKind;
	}

	public boolean isExecutable() {
		if (getElement() != null)
			return true;
		else
			return false;
	}

	/**
	 * Executes the command to create the new diagram
	 * 
	 * @return a status of the execution. This command is considered executed when it returns ok or cancel.
	 */
	protected CommandResult createDiagram() {
		String title = MessageFormat.format(UMLDiagramResourceManager.getInstance().getString(
			"OpenCreateDiagramCommand.title"), getDiagramKind().getName()); //$NON-NLS-1$

		// TODO (update): support possibility of diagrams not owned by namespace.
		CreateUMLDiagramCommand cmd = new CreateUMLDiagramCommand(title, getElement(), getDiagramKind());
		// Runs synchronously so the new diagram exists before getDiagram is queried again.
		cmd.execute(new NullProgressMonitor());
		return cmd.getCommandResult();
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		EObject element = getDiagram();

		if (element != null) {
			// After this the command's element is the diagram, not the namespace, so a second
			// execute looks up diagrams of that diagram.
			setElement(element);
		}
		else {
			String title = MessageFormat.format(UMLDiagramResourceManager.getInstance().getString(
				"OpenCreateDiagramCommand.title"), getDiagramKind().getName()); //$NON-NLS-1$
			String question = MessageFormat.format(UMLDiagramResourceManager.getInstance().getString(
				"OpenCreateDiagramCommand.question.text"), getDiagramKind().getName()); //$NON-NLS-1$
			// Declining the question falls through to the superclass with the element still the
			// namespace.
			boolean create = MessageDialog.openQuestion(null, title , question);
			
			if (create) {
				CommandResult result = createDiagram();
				if (result.getStatus().isOK()) {
					// Re-reads the diagram because createDiagram returns only a status, not the
					// created diagram.
					setElement(getDiagram());
					return super.doExecute(progressMonitor);
				} else {
					// A failed or cancelled creation is returned as-is and nothing is opened.
					return result;
				}
			}
		}

		return super.doExecute(progressMonitor);
	}
}
