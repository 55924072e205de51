package com.ibm.xtools.common.ui.internal.action.global;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.action.AbstractActionHandler;
import com.ibm.xtools.common.ui.internal.services.action.global.GlobalActionHandlerService;
import com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerContext;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * A global action: it asks the global action handler service for the
 * handler of its id in the active part, is enabled when the handler can
 * handle the part's selection, and runs the handler's command on the command
 * manager.
 */
public abstract class GlobalAction extends AbstractActionHandler {

	/**
	 * Creates the action for a page.
	 *
	 * @param workbenchPage the page
	 */
	protected GlobalAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	/**
	 * Creates the action for a part.
	 *
	 * @param workbenchPart the part
	 */
	protected GlobalAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
	}

	/**
	 * @return the id of the global action ({@link GlobalActionId})
	 */
	public abstract String getActionId();

	/**
	 * Sets the action up once its subclass has set its id, text and image:
	 * it refreshes its enablement.
	 */
	public void init() {
		// This is not called from the constructor because refresh needs getActionId(), and a
		// subclass sets its id only after the super constructor returns.
		refresh();
	}

	/**
	 * Enables the action when a handler can handle it.
	 *
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionHandler#refresh()
	 */
	public void refresh() {
		// A new context on each call holds the part and selection as they are at this moment.
		IGlobalActionContext context = createContext();
		IGlobalActionHandler handler = getHandler(context.getActivePart());
		// With no part or no handler for this id, the action is disabled.
		setEnabled(handler != null && handler.canHandle(context));
	}

	/**
	 * Runs the command of the handler on the command manager.
	 *
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionHandler#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		IGlobalActionContext context = createContext();
		IGlobalActionHandler handler = getHandler(context.getActivePart());
		// The check is repeated here because the part or selection may have changed since the last
		// refresh.
		if (handler != null && handler.canHandle(context)) {
			ICommand command = handler.getCommand(context);
			// When the handler gives no command, nothing is executed on the command manager.
			if (command != null) {
				CommandManager.getDefault().execute(command, progressMonitor);
			}
		}
	}

	private IGlobalActionHandler getHandler(final IWorkbenchPart part) {
		// Without an active part, the handler service is not asked.
		if (part == null) {
			return null;
		}
		return GlobalActionHandlerService.getInstance().getGlobalActionHandler(new IGlobalActionHandlerContext() {

			public String getActionId() {
				return GlobalAction.this.getActionId();
			}

			public IWorkbenchPart getActivePart() {
				return part;
			}
		});
	}

	private IGlobalActionContext createContext() {
		// The part and selection are read once, so canHandle and getCommand see the same values.
		final IWorkbenchPart part = getWorkbenchPart();
		final ISelection selection = getSelection();
		return new IGlobalActionContext() {

			public String getActionId() {
				return GlobalAction.this.getActionId();
			}

			public IWorkbenchPart getActivePart() {
				return part;
			}

			public ISelection getSelection() {
				return selection;
			}

			public String getLabel() {
				// The text is read when it is asked for, so a later setText shows.
				return getText();
			}
		};
	}
}
