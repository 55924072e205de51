package com.ibm.xtools.reqpro.activities.internal;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;

/**
 * The workbench activity that shows the requirements integration's views and actions.
 */
public class ReqProActivity {

	/** The id of the activity. */
	public static final String ACTIVITY_ID = "com.ibm.xtools.reqpro.activities.reqpro"; //$NON-NLS-1$

	private ReqProActivity() {
		// not instantiated
	}

	/**
	 * Switches the activity off, hiding the integration when the requirements tool is missing.
	 * Does nothing without a running workbench or when the activity is already off.
	 */
	public static void disable() {
		// Without a running workbench, PlatformUI.getWorkbench cannot be called.
		if (!PlatformUI.isWorkbenchRunning()) {
			return;
		}
		IWorkbenchActivitySupport support = PlatformUI.getWorkbench().getActivitySupport();
		// A copy is changed because setEnabledActivityIds takes the full set of ids that stay
		// enabled.
		Set enabled = new HashSet(support.getActivityManager().getEnabledActivityIds());
		// The set is handed back only when the activity was enabled, so an activity that is
		// already off causes no update.
		if (enabled.remove(ACTIVITY_ID)) {
			support.setEnabledActivityIds(enabled);
		}
	}
}
