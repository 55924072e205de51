package com.ibm.xtools.presentation.internal.ui.parts;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.ui.IEditorPart;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.ui.internal.action.ActionManager;

/**
 * The edit domain of a diagram editor, whose command stack runs commands
 * through a command manager.
 */
public class DiagramEditDomain
	extends DefaultEditDomain
	implements IDiagramEditDomain {

	/** The action manager of the editor. */
	private ActionManager actionManager;

	/**
	 * Creates an edit domain for an editor, with a command stack on the
	 * default command manager.
	 * 
	 * @param editorPart the editor, may be <code>null</code>
	 */
	public DiagramEditDomain(IEditorPart editorPart) {
		super(editorPart);
		// Set in the constructor so that the cast in getDiagramCommandStack always holds.
		setCommandStack(new DiagramCommandStack(this));
	}

	/**
	 * @see IDiagramEditDomain#getDiagramCommandStack()
	 */
	public DiagramCommandStack getDiagramCommandStack() {
		return (DiagramCommandStack) getCommandStack();
	}

	/**
	 * @return the action manager of the editor
	 */
	public ActionManager getActionManager() {
		// Made lazily on the stack's current manager, so actions and commands share one history.
		if (actionManager == null)
			actionManager = new ActionManager(getDiagramCommandStack()
				.getCommandManager());
		return actionManager;
	}

	/**
	 * Sets the action manager, and makes the command stack run commands
	 * through its command manager.
	 * 
	 * @param actionManager the action manager
	 */
	public void setActionManager(ActionManager actionManager) {
		this.actionManager = actionManager;
		// With no action manager the stack goes back to the default manager; either way the stack
		// runs through the same manager the action manager uses.
		if (actionManager != null)
			getDiagramCommandStack().setCommandManager(
				actionManager.getCommandManager());
		else
			getDiagramCommandStack().setCommandManager(
				CommandManager.getDefault());
	}
}
