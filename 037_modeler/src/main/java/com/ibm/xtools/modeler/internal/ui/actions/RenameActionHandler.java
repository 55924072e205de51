package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.ui.internal.action.AbstractActionHandler;
import com.ibm.xtools.common.ui.internal.util.TreeInlineTextEditor;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbenchPart;

/**
 * An action handler used for renaming a model element.
 */
public class RenameActionHandler
	extends AbstractActionHandler {

	/**
	 * Resolved once when the class loads, so every instance shares the same label text.
	 */
	private static final String RENAME_TEXT =
		ResourceManager.getI18NString("RenameActionHandler.text"); //$NON-NLS-1$

	private TreeInlineTextEditor treeInlineEditor;

	/**
	 * Constructs a new instance.
	 * 
	 * @param workbenchPart
	 *            the part to which this handler is tied
	 * @param treeInlineEditor
	 *            the inline editor to leverage
	 */
	public RenameActionHandler(
			IWorkbenchPart workbenchPart,
			TreeInlineTextEditor treeInlineEditor) {

		super(workbenchPart);
		setText(RENAME_TEXT);
		// The inline editor is fixed at construction; its setter is private, so it cannot be
		// replaced from outside.
		setTreeInlineEditor(treeInlineEditor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionHandler#doRun(org
	 *      .eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		// Starts the in-place edit; whether the action is enabled is decided separately in
		// refresh.
		getTreeInlineEditor().startEdit();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionHandler#refresh()
	 */
	public void refresh() {
		// Retrieve enablement state from the treeInlineEditor
		setEnabled(getTreeInlineEditor().canEdit());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionHandler#isSelectionListener()
	 */
	protected boolean isSelectionListener() {
		// Returning true marks this handler as a selection listener, so enablement from canEdit
		// can follow the selection.
		return true;
	}

	/**
	 * Retrieves the treeInlineEditor.
	 * 
	 * @return the treeInlineEditor.
	 */
	private TreeInlineTextEditor getTreeInlineEditor() {
		return treeInlineEditor;
	}

	/**
	 * Sets the treeInlineEditor to the specified value.
	 * 
	 * @param treeInlineEditor
	 *            the treeInlineEditor to set
	 */
	private void setTreeInlineEditor(TreeInlineTextEditor treeInlineEditor) {
		this.treeInlineEditor = treeInlineEditor;
	}

}
