/*
 * Hooks into Eclipse's preference-initializer mechanism but sets no default values, because
 * initializeDefaultPreferences has an empty body.
 */
package com.ibm.xtools.viz.ejb.internal;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

public class EJBPreferenceInitializer extends AbstractPreferenceInitializer {
    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
     */
    public void initializeDefaultPreferences() {
    }
}
