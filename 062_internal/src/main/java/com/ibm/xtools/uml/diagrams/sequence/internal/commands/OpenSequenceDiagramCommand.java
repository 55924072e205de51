/*
 * Opens the first diagram owned by a UML interaction in an editor. isExecutable and doExecute each
 * read the model inside OperationUtil.runAsRead and share the element field. The command is
 * enabled only when the element is an Interaction that owns at least one diagram, and executing
 * opens diagram zero of that same list.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.internal.services.editor.EditorService;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditorInput;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IEditorPart;
import org.eclipse.uml2.Interaction;

public class OpenSequenceDiagramCommand extends com.ibm.xtools.presentation.internal.commands.OpenDiagramCommand {

	/**
	 * Kept alongside the copy given to the superclass so the anonymous read runnables can reach
	 * the element.
	 */
	EObject element;

	public OpenSequenceDiagramCommand(EObject element) {
		super(element);
		this.element = element;
	}

	public OpenSequenceDiagramCommand(String label, EObject element) {
		super(label, element);
		this.element = element;
	}

	public boolean isExecutable() {

		// The read runnable returns a Boolean object, unwrapped below; a non-Interaction element
		// and an interaction with an empty diagram list both give false.
		Boolean result = (Boolean) OperationUtil.runAsRead(new MRunnable() {
			public Object run() {
				if (element instanceof Interaction) {
					Interaction interaction = (Interaction) element;
					List diagrams = NamespaceOperations.getOwnedDiagrams(
							interaction, false);
					if (diagrams.size() > 0) {
						return Boolean.TRUE;
					} else {
						return Boolean.FALSE;
					}
				}
				return Boolean.FALSE;
			}
		});

		return result.booleanValue();
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		try {

			OperationUtil.runAsRead(new java.lang.Runnable() {

				public void run() {
					Diagram diagram = null;

					if (element instanceof Interaction) {

						Interaction interaction = (Interaction) element;

						// Only the first owned diagram is opened; get(0) depends on the list being
						// non-empty, which isExecutable checks.
						diagram = (Diagram) NamespaceOperations
								.getOwnedDiagrams(interaction, false).get(0);
					}

					if (diagram != null) {
						DiagramEditorInput input = new DiagramEditorInput(
								diagram);
						IEditorPart editor = null;
						editor = EditorService.getInstance().openEditor(input);

                        // An editor service that returns no editor makes the runnable throw
                        // UnsupportedOperationException.
                        if (editor == null)
                            throw new UnsupportedOperationException();
                    }
                }
            });
		} catch (MSLActionAbandonedException e) {
			// An abandoned read goes to the inherited handler, after which the command still
			// reports an OK result.
			handle(e);
		}
		return newOKCommandResult();
	}

}
