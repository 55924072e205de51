/*
 * Runs one batch of IUpdate objects as a chain of steps and stops at the first step that reports
 * false. The finally block unloads the engine on every exit, including the early returns.
 */
package com.ibm.xtools.viz.core.internal.update;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;

class UpdateRunner
	extends AbstractUpdateRunner
{
	private IUpdate[] updates;

	UpdateRunner(IUpdate[] updates)
	{
		this.updates = updates;
	}

	protected void run()
	{
		try
		{
			if (updates == null)
				return;

			if (updates.length == 0)
				return;

			if (!search(new NullProgressMonitor()))
				return;

			if (!showUI())
				return;

			if (!checkOut())
				return;

			update();
			save();
		}
		finally
		{
			engine.unload();
		}
	}

	protected IUpdate[] getUpdates()
	{
		return updates;
	}

	private boolean showUI()
	{
		// Display.getCurrent is null off the UI thread, so this must run there.
		UpdateDialog dialog = new UpdateDialog(Display.getCurrent()
			.getActiveShell(), updateModels);

		if (dialog.open() != Dialog.OK)
			return false;

		updateModels = dialog.getSelectedModels();
		return true;
	}
}
