package com.ibm.xtools.comparemerge.ui.internal.actions;

import com.ibm.xtools.comparemerge.ui.internal.controller.AbstractStructureController;
import com.ibm.xtools.comparemerge.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.comparemerge.ui.internal.viewers.AbstractStructureViewer;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.ICompareContainer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Undoes the last merge command of the structure viewer's controller. It is also the global
 * undo handler of the compare editor, when the editor offers action bars.
 */
public class UndoAction
	extends Action
	implements IDisposableAction, ISelectionChangedListener {

	private final AbstractStructureViewer _viewer;

	/**
	 * @param viewer the structure viewer whose controller holds the commands
	 * @param configuration the compare configuration of the editor
	 */
	public UndoAction(AbstractStructureViewer viewer, CompareConfiguration configuration) {
		_viewer = viewer;
		// The workbench undo id lets this action stand as the editor's global undo handler
		// registered below.
		setId(ActionFactory.UNDO.getId());
		_viewer.addSelectionChangedListener(this);
		// A missing configuration, container or action bars only leaves the action local to the
		// viewer; nothing fails.
		ICompareContainer container = configuration == null ? null : configuration.getContainer();
		IActionBars actionBars = container == null ? null : container.getActionBars();
		if (actionBars != null)
			actionBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), this);
		// Label and enabled state are set now, because no selection change may arrive before the
		// action is first shown.
		refresh();
	}

	/**
	 * Shows the label of the command and enables the action when there is one.
	 */
	public void refresh() {
		AbstractStructureController controller = _viewer.getController();
		String label = controller == null ? null : controller.getUndoLabel();
		// Without a controller or an undoable command the plain label is used; otherwise the
		// command's label is the single argument of the UndoAction.commandLabel message.
		setText(label == null ? ResourceManager.getI18NString("UndoAction.label") //$NON-NLS-1$
			: ResourceManager.getInstance().formatMessage("UndoAction.commandLabel", //$NON-NLS-1$
				new Object[] {label}));
		// Enabled only when the top command of the undo stack is undoable, as canUndo() decides.
		setEnabled(controller != null && controller.canUndo());
	}

	public void run() {
		_viewer.getController().undo();
	}

	public void selectionChanged(SelectionChangedEvent event) {
		refresh();
	}

	public void dispose() {
		_viewer.removeSelectionChangedListener(this);
	}
}
