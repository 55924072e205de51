package com.ibm.xtools.presentation.internal.providers;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.action.global.AbstractGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.action.global.GlobalActionId;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext;
import com.ibm.xtools.presentation.internal.commands.DeleteCommand;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Handles the global actions on the views selected in a diagram: deleting
 * them from the diagram; copying and saving are allowed as the subclasses
 * decide (they do the work).
 */
public class PresentationGlobalActionHandler
	extends AbstractGlobalActionHandler {

	public boolean canHandle(IGlobalActionContext cntxt) {
		String actionId = cntxt.getActionId();
		// Actions other than delete, copy and save are never handled.
		if (GlobalActionId.DELETE.equals(actionId)) {
			return canDelete(cntxt);
		}
		if (GlobalActionId.COPY.equals(actionId)) {
			return canCopy(cntxt);
		}
		if (GlobalActionId.SAVE.equals(actionId)) {
			return canSave(cntxt);
		}
		// Any other action id, such as cut or paste, reaches this and is refused.
		return false;
	}

	/**
	 * @return whether the selection holds views, none of them a diagram
	 */
	protected boolean canDelete(IGlobalActionContext cntxt) {
		// An empty or non-structured selection cannot be deleted.
		IStructuredSelection selection = getStructuredSelection(cntxt);
		if (selection == null || selection.isEmpty()) {
			return false;
		}
		for (Iterator i = selection.iterator(); i.hasNext();) {
			IView view = getView(i.next());
			// One item that is neither a view nor adapts to one, or that is a diagram view, blocks
			// the whole deletion.
			if (view == null || view instanceof IDiagramView) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return whether the selection is one of a diagram
	 */
	protected boolean canCopy(IGlobalActionContext cntxt) {
		// Any structured selection passes, an empty one included; its contents are not checked.
		return getStructuredSelection(cntxt) != null;
	}

	/**
	 * @return <code>false</code>: saving is for the subclasses
	 */
	protected boolean canSave(IGlobalActionContext cntxt) {
		return false;
	}

	/**
	 * Deletes the selected views from the diagram; other actions give no
	 * command here.
	 */
	public ICommand getCommand(IGlobalActionContext cntxt) {
		if (!GlobalActionId.DELETE.equals(cntxt.getActionId())) {
			return null;
		}
		CompositeCommand command = new CompositeCommand(getLabel(cntxt));
		// This assumes a structured selection, as canDelete checked. A non-structured one gives
		// null here and throws NullPointerException.
		for (Iterator i = getStructuredSelection(cntxt).iterator(); i.hasNext();) {
			IView view = getView(i.next());
			// Items that give no view are skipped; unlike in canDelete, they do not stop the
			// others being deleted.
			if (view != null) {
				command.compose(new DeleteCommand(view));
			}
		}
		// Null when no item gave a view to delete.
		return command.isEmpty() ? null : command.unwrap();
	}

	private static IStructuredSelection getStructuredSelection(
			IGlobalActionContext cntxt) {
		ISelection selection = cntxt.getSelection();
		return selection instanceof IStructuredSelection ? (IStructuredSelection) selection
			: null;
	}

	private static IView getView(Object selected) {
		if (selected instanceof IView) {
			return (IView) selected;
		}
		// Items that are not views are asked to adapt. The adapter may return null, and
		// non-adaptable items give null.
		return selected instanceof IAdaptable ? (IView) ((IAdaptable) selected)
			.getAdapter(IView.class) : null;
	}
}
