package com.ibm.r2a.internal.engine.util;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

public class EngineDialogs {
	/**
	 * Resolved when the class loads, so the plugin must already be active before first use.
	 */
	private static final String PLUGIN_NAME_MESSAGE = EngineMessages.get(EngineDialogs.class, "DialogTitle.Error", (Object)R2ARuleEnginePlugin.getDefault().getBundle().getHeaders().get("Bundle-Name"));//$NON-NLS-1$
	
	private static final String PLUGIN_ID = R2ARuleEnginePlugin.getDefault().getBundle().getSymbolicName();
	
	/**
	 * 
	 * @param ce The CoreException thrown.
	 * @param message The error message to be displayed to the user
	 */
	public static void logError(CoreException ce, String message) {
		R2ARuleEnginePlugin.getDefault().error(ce);
		// A null parent shell lets the dialog open without an owner window.
		ErrorDialog.openError(null, PLUGIN_NAME_MESSAGE, message, ce.getStatus());
	}
	
	public static void logError(Exception e, String message, String detail) {
		// The exception is optional; without one only the dialog is shown.
		if(e != null)
			R2ARuleEnginePlugin.getDefault().error(e);
		ErrorDialog.openError(null, PLUGIN_NAME_MESSAGE, message, new Status(IStatus.ERROR, PLUGIN_ID, 0, detail, e));
	}
	
	/**
	 * 
	 * @param message The error message to be displayed to the user.
	 * @param detail The reason why the error occurred to be logged.
	 */
	public static void logError(String message, String detail) {
		StringBuffer sb = new StringBuffer(message);
		// The reason is written to the message log as well as shown in the dialog detail.
		sb.append("\n").append(EngineMessages.get(EngineDialogs.class, "Error.Reason")).append(detail);//$NON-NLS-1$//$NON-NLS-2$
		R2ARuleEnginePlugin.getDefault().getMsgLogger().write(sb.toString());
		// A null exception skips the error log, since the text was already written above.
		logError(null, message, detail);
	}
	
	private EngineDialogs() {
	}
}
