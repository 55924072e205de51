package com.ibm.xtools.common.ui.internal.util;

import com.ibm.xtools.common.core.internal.util.IEditStringProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;

/**
 * Edits the text of the selected element of a tree in place: Enter (or
 * leaving the text) applies the text through the edit string provider,
 * Escape cancels. While editing, the global actions named are disabled, so
 * that their keys work in the text.
 */
public class TreeInlineTextEditor {

	/** The tree viewer. */
	private final TreeViewer treeViewer;

	/** The action bars holding the global actions, or <code>null</code>. */
	private final IActionBars actionBars;

	/** The ids of the global actions to disable while editing. */
	private final List actionIds;

	/** Gives and sets the edited strings. */
	private final IEditStringProvider editStringProvider;

	/** The editor of the tree item. */
	private TreeEditor treeEditor;

	/** The text being edited, while editing. */
	private Text text;

	/**
	 * Creates the editor.
	 *
	 * @param treeViewer the tree viewer
	 * @param actionBars the action bars holding the global actions, or <code>null</code>
	 * @param actionIds the ids of the global actions to disable while editing
	 * @param editStringProvider gives and sets the edited strings
	 */
	public TreeInlineTextEditor(TreeViewer treeViewer, IActionBars actionBars, List actionIds,
			IEditStringProvider editStringProvider) {
		this.treeViewer = treeViewer;
		this.actionBars = actionBars;
		// A null list is taken as empty, so no action is disabled.
		this.actionIds = actionIds == null ? new ArrayList() : actionIds;
		this.editStringProvider = editStringProvider;
	}

	/**
	 * Answers whether the selection can be edited: one element, which the
	 * provider can edit.
	 *
	 * @return <code>true</code> if it can
	 */
	public boolean canEdit() {
		Object element = getSelectedElement();
		return element != null && editStringProvider.canEdit(element);
	}

	/**
	 * Starts editing the selected element, if it can be edited.
	 */
	public void startEdit() {
		// A non-null text means an edit is running; a second start is ignored.
		if (!canEdit() || text != null) {
			return;
		}
		final Object element = getSelectedElement();
		Tree tree = treeViewer.getTree();
		TreeItem[] items = tree.getSelection();
		// canEdit checks the viewer's selection. The editor also needs exactly one tree item to
		// sit on.
		if (items.length != 1) {
			return;
		}
		// The tree editor is made once and reused for every edit. Only dispose drops it.
		if (treeEditor == null) {
			treeEditor = new TreeEditor(tree);
			treeEditor.horizontalAlignment = SWT.LEFT;
			treeEditor.grabHorizontal = true;
		}
		// Handlers are taken away before the text gets focus. The returned map goes to finish, so
		// exactly the handlers taken away are put back.
		final Map disabled = disableActions();
		text = new Text(tree, SWT.BORDER);
		String editString = editStringProvider.getEditString(element);
		text.setText(editString == null ? "" : editString); //$NON-NLS-1$
		text.selectAll();
		text.addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				if (e.character == SWT.CR) {
					finish(element, true, disabled);
				} else if (e.character == SWT.ESC) {
					finish(element, false, disabled);
				}
			}
		});
		text.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				finish(element, true, disabled);
			}
		});
		treeEditor.setEditor(text, items[0]);
		text.setFocus();
	}

	/**
	 * Stops editing, dropping the text.
	 */
	public void dispose() {
		// Text is cleared first for the same reason as in finish: a focusLost raised by disposing
		// finds no text, so nothing is applied and no handlers are restored.
		Text editedText = text;
		text = null;
		if (editedText != null && !editedText.isDisposed()) {
			editedText.dispose();
		}
		if (treeEditor != null) {
			treeEditor.dispose();
			treeEditor = null;
		}
	}

	private void finish(Object element, boolean apply, Map disabled) {
		if (text == null || text.isDisposed()) {
			return;
		}
		String newString = text.getText();
		Text editedText = text;
		// Text is cleared before disposing. Disposing can fire focusLost, which calls finish
		// again, and that second call then returns at once instead of applying the text twice.
		// Enter followed by focus loss is stopped the same way.
		text = null;
		editedText.dispose();
		// Handlers come back whether the text is applied or cancelled.
		enableActions(disabled);
		if (apply) {
			IStatus status = editStringProvider.setEditString(element, newString);
			// A null status counts as success.
			if (status != null && !status.isOK()) {
				ErrorDialog.openError(treeViewer.getControl().getShell(), null, null, status);
			}
		}
		treeViewer.getControl().setFocus();
	}

	private Map disableActions() {
		Map disabled = new HashMap();
		if (actionBars != null) {
			for (Iterator i = actionIds.iterator(); i.hasNext();) {
				String id = (String) i.next();
				IAction action = actionBars.getGlobalActionHandler(id);
				if (action != null) {
					disabled.put(id, action);
					// Only handlers that exist are kept. Setting null frees their keys for the
					// text.
					actionBars.setGlobalActionHandler(id, null);
				}
			}
			actionBars.updateActionBars();
		}
		return disabled;
	}

	private void enableActions(Map disabled) {
		// With no handler taken away, there is nothing to put back and no update to do.
		if (actionBars != null && !disabled.isEmpty()) {
			for (Iterator i = disabled.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				actionBars.setGlobalActionHandler((String) entry.getKey(), (IAction) entry.getValue());
			}
			actionBars.updateActionBars();
		}
	}

	private Object getSelectedElement() {
		IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection();
		// An empty or multiple selection gives null, so it cannot be edited.
		return selection.size() == 1 ? selection.getFirstElement() : null;
	}
}
