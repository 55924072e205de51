package com.ibm.xtools.presentation.internal.ui.parts;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.EditorActionBarContributor;

import com.ibm.xtools.common.ui.internal.services.contributionitem.ContributionItemService;
import com.ibm.xtools.common.ui.internal.util.WorkbenchPartDescriptor;

/**
 * The action bar contributor of a diagram editor: while an editor of the
 * editor id or class that the subclass names is active, the workbench's
 * undo, redo, delete, select all and print commands run the editor's own
 * actions (those of its action registry). The menu bar and tool bar get
 * what the contribution item providers contribute to the editor.
 */
public abstract class DiagramActionBarContributor
	extends EditorActionBarContributor {

	/** The workbench commands taken over from the editor's action registry. */
	private static final String[] GLOBAL_ACTION_IDS = {
		ActionFactory.UNDO.getId(), ActionFactory.REDO.getId(),
		ActionFactory.DELETE.getId(), ActionFactory.SELECT_ALL.getId(),
		ActionFactory.PRINT.getId()};

	/**
	 * @return the id under which the editor this contributor serves is
	 *         registered
	 */
	protected abstract String getEditorId();

	/**
	 * @return the class of the editor this contributor serves
	 */
	protected abstract Class getEditorClass();

	/**
	 * Adds the contribution item providers' actions and menus for the editor
	 * to the action bars.
	 */
	public void init(IActionBars bars, IWorkbenchPage page) {
		super.init(bars, page);
		// Contributions are made once, when the bars are set up, for the editor id and class this
		// subclass names.
		ContributionItemService.getInstance().contributeToActionBars(bars,
			new WorkbenchPartDescriptor(getEditorId(), getEditorClass(), page));
	}

	/**
	 * Hooks the workbench commands to the actions of the editor, if it is
	 * one this contributor serves; else unhooks them.
	 */
	public void setActiveEditor(IEditorPart editor) {
		super.setActiveEditor(editor);
		IActionBars bars = getActionBars();
		// There are no action bars before init, so there is nothing to hook yet.
		if (bars == null) {
			return;
		}
		ActionRegistry registry = isServedEditor(editor)
			? (ActionRegistry) editor.getAdapter(ActionRegistry.class)
			: null;
		// Every id is set each time, to null when the editor is not served, so no workbench
		// command keeps running the actions of a previously active editor.
		for (int i = 0; i < GLOBAL_ACTION_IDS.length; i++) {
			IAction action = registry == null ? null : registry
				.getAction(GLOBAL_ACTION_IDS[i]);
			bars.setGlobalActionHandler(GLOBAL_ACTION_IDS[i], action);
		}
		// Makes the changed handlers take effect at once.
		bars.updateActionBars();
	}

	/**
	 * @param editor an editor, or <code>null</code>
	 * @return whether it has the editor id or is of the editor class
	 */
	private boolean isServedEditor(IEditorPart editor) {
		if (editor == null) {
			return false;
		}
		// The id is checked first and the class second. getEditorId must not return null, while
		// getEditorClass may.
		if (editor.getSite() != null
			&& getEditorId().equals(editor.getSite().getId())) {
			return true;
		}
		Class editorClass = getEditorClass();
		return editorClass != null && editorClass.isInstance(editor);
	}
}
