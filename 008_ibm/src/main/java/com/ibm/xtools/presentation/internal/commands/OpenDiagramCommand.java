package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IEditorPart;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.internal.services.editor.EditorService;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditorInput;

/**
 * Opens a diagram in its editor. It changes no model, and so does not undo.
 */
public class OpenDiagramCommand
	extends AbstractCommand {

	private EObject element;

	/**
	 * @param element the diagram
	 */
	public OpenDiagramCommand(EObject element) {
		this(DiagramCommandLabels.OPEN_DIAGRAM, element);
	}

	/**
	 * @param label the label
	 * @param element the diagram
	 */
	public OpenDiagramCommand(String label, EObject element) {
		super(label);
		this.element = element;
	}

	/**
	 * @return the diagram to open
	 */
	protected EObject getElement() {
		return element;
	}

	/**
	 * @param element the diagram to open
	 */
	protected void setElement(EObject element) {
		this.element = element;
	}

	public boolean isExecutable() {
		// Only a diagram can be opened; any other element, or null, leaves the command disabled.
		return element instanceof Diagram;
	}

	public boolean isUndoable() {
		return false;
	}

	public boolean isRedoable() {
		return false;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Checked again because the element can be changed through setElement after isExecutable
		// was asked, or the command can be run without that check.
		if (!(element instanceof Diagram)) {
			return newErrorCommandResult("Not a diagram: " + element); //$NON-NLS-1$
		}
		IEditorPart editor = EditorService.getInstance().openEditor(
			new DiagramEditorInput((Diagram) element));
		// No editor opened is an error; otherwise the editor is the result.
		return editor == null ? newErrorCommandResult("No editor for " //$NON-NLS-1$
			+ element)
			: newOKCommandResult(editor);
	}
}
