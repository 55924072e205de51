package com.ibm.xtools.common.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.action.AbstractActionHandler;
import com.ibm.xtools.common.ui.internal.action.ActionManager;
import com.ibm.xtools.common.ui.internal.action.IRepeatableAction;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The action of a part that repeats the last repeatable action.
 */
public class RepeatActionHandler extends AbstractActionHandler {

	/**
	 * Creates the action.
	 *
	 * @param workbenchPart the part
	 */
	public RepeatActionHandler(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
		// Refreshed here so the enablement is right before the first selection change.
		refresh();
	}

	/**
	 * Enabled when there is an action to repeat.
	 *
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionHandler#refresh()
	 */
	public void refresh() {
		IRepeatableAction last = ActionManager.getDefault().getAction();
		// Disabled when nothing has been run yet or the last action cannot run now.
		setEnabled(last != null && last.isRunnable());
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionHandler#isSelectionListener()
	 */
	protected boolean isSelectionListener() {
		// Whether the last action can run may depend on the selection, so enablement is refreshed
		// when the selection changes.
		return true;
	}

	/**
	 * Runs directly: repeating is not itself an action to remember.
	 *
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionHandler#run()
	 */
	public void run() {
		ActionManager.getDefault().repeat();
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionHandler#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		// Same as run, for callers that go through doRun.
		ActionManager.getDefault().repeat();
	}
}
