/*
 * Registers true as the default of the EJB_OPEN_IN_DIAGRAM preference in the EJB UI plug-in's
 * preference store.
 */
package com.ibm.xtools.viz.ejb.ui.internal;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

public class EJBUIPreferenceInitializer extends AbstractPreferenceInitializer {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		// Only the default is set, so a value the user has stored still takes precedence.
		UMLEjbUIPlugin.getDefault().getPreferenceStore().setDefault(
			IEJBUIPreferencesConstant.EJB_OPEN_IN_DIAGRAM, true);
	}
}
