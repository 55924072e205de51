package com.ibm.xtools.common.ui.internal.action;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An action that the action manager runs (with the work indicator it asks
 * for) and can repeat.
 */
public interface IRepeatableAction extends IWorkIndicator {

	/**
	 * @return the action's label
	 */
	public String getLabel();

	/**
	 * @return whether the action can be repeated
	 */
	public boolean isRepeatable();

	/**
	 * @return whether the action can run now
	 */
	public boolean isRunnable();

	/**
	 * Updates the action to the current state of the workbench.
	 */
	public void refresh();

	/**
	 * Prepares the action to run, asking the user what is needed.
	 *
	 * @return <code>false</code> if the action is not to run
	 */
	public boolean setup();

	/**
	 * Runs the action.
	 *
	 * @param progressMonitor the monitor of the work
	 */
	public void run(IProgressMonitor progressMonitor);

	/**
	 * Runs the action again.
	 *
	 * @param progressMonitor the monitor of the work
	 */
	public void repeat(IProgressMonitor progressMonitor);

	/**
	 * @return how the user is shown that the action works
	 */
	public WorkIndicatorType getWorkIndicatorType();
}
