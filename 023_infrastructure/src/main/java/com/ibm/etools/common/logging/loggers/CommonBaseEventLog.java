package com.ibm.etools.common.logging.loggers;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.osgi.framework.Bundle;

/**
 * Writes Common Base Events to the platform log of a plug-in, as statuses whose severity follows
 * the event's (CBE severities: 10 information, 30 warning, 50 and more error).
 */
public class CommonBaseEventLog {

	private final Bundle bundle;

	public CommonBaseEventLog(Bundle bundle) {
		this.bundle = bundle;
	}

	public void log(CommonBaseEvent event) {
		// 50 and above is an error, 30 to 49 a warning, anything lower information: 40 gives
		// IStatus.WARNING.
		int severity = event.getSeverity() >= 50 ? IStatus.ERROR : event.getSeverity() >= 30 ? IStatus.WARNING : IStatus.INFO;
		// The status is tagged with the event's component when the event has one, else with the
		// bundle's symbolic name.
		String component = event.getSourceComponentId() == null ? bundle.getSymbolicName() : event.getSourceComponentId().getComponent();
		ILog log = Platform.getLog(bundle);
		// The global instance id is added in brackets to link the log entry to its event; a null
		// id or message shows as "null".
		log.log(new Status(severity, component, 0, event.getMsg() + " [" + event.getGlobalInstanceId() + "]", null)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
