package com.ibm.xtools.common.ui.internal.util;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.CommonUIDebugOptions;
import com.ibm.xtools.common.ui.internal.CommonUIPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Runs work under a progress dialog on the user interface thread, the dialog
 * dispatching events so that the user interface stays painted.
 */
public final class DispatchingProgressDialogUtil {

	private DispatchingProgressDialogUtil() {
		// static members only
	}

	/**
	 * Runs a runnable under a cancelable progress dialog.
	 *
	 * @param runnable the runnable
	 */
	public static void runWithDispatchingProgressDialog(IRunnableWithProgress runnable) {
		// Off the user interface thread getCurrent is null, so the default display is used
		// instead.
		Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		// The active shell may be null, and then the dialog has no parent.
		Shell shell = display.getActiveShell();
		try {
			// False runs the runnable in this thread, which must be the display's, so events keep
			// dispatching. True lets the user cancel.
			new ProgressMonitorDialog(shell).run(false, true, runnable);
		} catch (InvocationTargetException e) {
			handle(e);
		} catch (InterruptedException e) {
			// Cancelling arrives as InterruptedException and is logged like a failure. Neither
			// exception reaches the caller.
			handle(e);
		}
	}

	/**
	 * Executes a command on the shared command manager under a cancelable
	 * progress dialog; the command's result tells how it went.
	 *
	 * @param command the command
	 */
	public static void executeWithDispatchingProgressDialog(final ICommand command) {
		runWithDispatchingProgressDialog(new IRunnableWithProgress() {

			public void run(IProgressMonitor monitor) {
				// The command's outcome is not returned. Callers read it from the command.
				CommandManager.getDefault().execute(command, monitor);
			}
		});
	}

	private static void handle(Exception e) {
		Trace.catching(CommonUIPlugin.getDefault(), CommonUIDebugOptions.EXCEPTIONS_CATCHING,
			DispatchingProgressDialogUtil.class, "runWithDispatchingProgressDialog", e); //$NON-NLS-1$
		// String.valueOf logs "null" for an exception without a message, instead of failing.
		Log.error(CommonUIPlugin.getDefault(), 9, String.valueOf(e.getMessage()), e);
	}
}
