package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditor;
import com.ibm.xtools.topic.TopicQuery;

/**
 * Has an open browse diagram editor browse anew: it takes a new query and
 * root of relationship kinds and makes its diagram again from them. The
 * diagram of a browse editor is not kept, so the command cannot be undone.
 */
public class InitializeBrowseDiagramCommand
	extends AbstractCommand {

	private final BrowseDiagramEditor editor;

	private final TopicQuery query;

	private final SelectableElement root;

	/**
	 * Creates the command.
	 * 
	 * @param editor the browse diagram editor
	 * @param query the new query
	 * @param root the root of the relationship kinds shown
	 */
	public InitializeBrowseDiagramCommand(BrowseDiagramEditor editor,
			TopicQuery query, SelectableElement root) {
		// This label is not translated.
		super("Browse Diagram"); //$NON-NLS-1$
		this.editor = editor;
		this.query = query;
		this.root = root;
	}

	/**
	 * Sets the query and root and refreshes the editor.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Query and root are set before the refresh, which rebuilds the diagram from them.
		editor.setQuery(query);
		editor.setRootSelectableElement(root);
		editor.refreshEditor();
		return newOKCommandResult();
	}

	/**
	 * @return <code>false</code>: browsing is not undone
	 */
	public boolean isUndoable() {
		// The editor keeps no earlier diagram, so there is nothing to go back to.
		return false;
	}

	/**
	 * @return <code>false</code>: browsing is not undone
	 */
	public boolean isRedoable() {
		return false;
	}
}
