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
 * Runs again the last undone merge command of the structure viewer's controller. It is also the global
 * redo handler of the compare editor, when the editor offers action bars.
 */
public class RedoAction
	extends Action
	implements IDisposableAction, ISelectionChangedListener {

	private final AbstractStructureViewer _viewer;

	/**
	 * @param viewer the structure viewer whose controller holds the commands
	 * @param configuration the compare configuration of the editor
	 */
	public RedoAction(AbstractStructureViewer viewer, CompareConfiguration configuration) {
		_viewer = viewer;
		// Takes the global redo id, the same id it is registered under below.
		setId(ActionFactory.REDO.getId());
		// Listens so that a selection change refreshes the label and enabled state. dispose
		// removes the listener.
		_viewer.addSelectionChangedListener(this);
		// The configuration, its container or the action bars may be missing. Then the action is
		// not made the global handler.
		ICompareContainer container = configuration == null ? null : configuration.getContainer();
		IActionBars actionBars = container == null ? null : container.getActionBars();
		if (actionBars != null)
			actionBars.setGlobalActionHandler(ActionFactory.REDO.getId(), this);
		// Sets the label and enabled state at once, before any selection changes.
		refresh();
	}

	/**
	 * Shows the label of the command and enables the action when there is one.
	 */
	public void refresh() {
		AbstractStructureController controller = _viewer.getController();
		String label = controller == null ? null : controller.getRedoLabel();
		// With no controller or no redo label this shows the generic label; otherwise the
		// command's label goes into the message.
		setText(label == null ? ResourceManager.getI18NString("RedoAction.label") //$NON-NLS-1$
			: ResourceManager.getInstance().formatMessage("RedoAction.commandLabel", //$NON-NLS-1$
				new Object[] {label}));
		setEnabled(controller != null && controller.canRedo());
	}

	public void run() {
		// Needs a controller: the action is only enabled when there is one.
		_viewer.getController().redo();
	}

	public void selectionChanged(SelectionChangedEvent event) {
		refresh();
	}

	public void dispose() {
		_viewer.removeSelectionChangedListener(this);
	}
}
