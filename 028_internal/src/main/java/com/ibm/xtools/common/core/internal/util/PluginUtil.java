package com.ibm.xtools.common.core.internal.util;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class PluginUtil {

    /**
     * @param pluginID The plugin to check activation state for.
     * @return Whether the given plugin is activated.
     */
    public static boolean isPluginActivated(String pluginID) {
        // The result is true only for the ACTIVE state. STARTING, RESOLVED and unknown ids all
        // give false.
        Bundle bundle = Platform.getBundle(pluginID);
        if (bundle != null && bundle.getState() == Bundle.ACTIVE) {
            return true;
        }
        return false;
    }
}
