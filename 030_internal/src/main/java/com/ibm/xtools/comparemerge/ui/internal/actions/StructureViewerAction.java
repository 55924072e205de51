package com.ibm.xtools.comparemerge.ui.internal.actions;

import com.ibm.xtools.comparemerge.core.internal.command.ICommand;
import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.ui.internal.controller.AbstractStructureController;
import com.ibm.xtools.comparemerge.ui.internal.controller.IContentViewerInput;
import com.ibm.xtools.comparemerge.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.comparemerge.ui.internal.viewers.AbstractStructureViewer;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * A merge action of the structure viewer: it asks the viewer's controller for its command and
 * runs it through the controller. It is enabled while the controller has a command for it, which
 * is checked again on each selection or merge state change of the viewer.
 */
public abstract class StructureViewerAction
	extends Action
	implements IDisposableAction, ISelectionChangedListener {

	private final AbstractStructureViewer _viewer;

	/**
	 * @param viewer the structure viewer the action belongs to
	 * @param textKey the message key of the action's label
	 */
	protected StructureViewerAction(AbstractStructureViewer viewer, String textKey) {
		super(ResourceManager.getI18NString(textKey));
		_viewer = viewer;
		// Registered here; dispose() must be called to remove this listener, or the viewer keeps a
		// reference to the action.
		_viewer.addSelectionChangedListener(this);
	}

	/**
	 * @param prefix the message key prefix of an action
	 * @param type the contributor the action is bound to
	 * @return the message key of the action's label for that contributor
	 */
	protected static String labelKey(String prefix, ContributorType type) {
		// For example, prefix "StructureViewerResolveAction" gives "StructureViewerResolveAction."
		// followed by the contributor's string form.
		return prefix + "." + type; //$NON-NLS-1$
	}

	/**
	 * @return the controller of the viewer
	 */
	protected AbstractStructureController getController() {
		return _viewer.getController();
	}

	/**
	 * @return the viewer's selected input, or <code>null</code>
	 */
	protected IContentViewerInput getContentViewerInput() {
		return _viewer.getContentViewerInputFromSelection();
	}

	/**
	 * @return the command this action runs now, or <code>null</code> if there is none
	 */
	protected abstract ICommand findCommand();

	/**
	 * Enables the action when it has a command.
	 */
	public void refresh() {
		// The controller is tested first because the subclasses' findCommand() calls
		// getController() without a null test.
		setEnabled(getController() != null && findCommand() != null);
	}

	public void run() {
		// The command is looked up again rather than kept from refresh(), since the selection or
		// merge state may have changed since then.
		ICommand command = findCommand();
		// A null command means nothing applies now; execute() also skips a command that is not
		// executable.
		if (command != null)
			getController().execute(command);
	}

	public void selectionChanged(SelectionChangedEvent event) {
	}

	public void dispose() {
		_viewer.removeSelectionChangedListener(this);
	}
}
