package com.ibm.xtools.uml.diagram.interaction.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.uml.diagram.interaction.internal.l10n.InteractionResourceManager;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The plugin class for the interaction diagram plugin
 * 
 */
public class InteractionPlugin
		extends XToolsUIPlugin {

    // The shared plugin instance
    private static InteractionPlugin plugin;
    public static final String SHORT_NAME = "Communication Diagram"; //$NON-NLS-1$

    /**
     * The constructor.
     */
    public InteractionPlugin() {
        super();
        // Only the first constructed instance becomes the shared one; later instances never
        // replace it.
        if (plugin == null) {
            plugin = this;
        }
    }

    /**
     * Returns null until the plugin has been constructed.
     */
    public static InteractionPlugin getInstance() {
        return plugin;
    }

    /**
     * Returns the unique plugin id.
     */
    public static String getPluginId() {
        // Throws NullPointerException if called before the plugin is constructed.
        return getInstance().getBundle().getSymbolicName();
    }

    /**
     * Returns the resourceManager instance.
     */
    @Override
    public AbstractResourceManager getResourceManager() {
        return InteractionResourceManager.getInstance();
    }

    /**
     * Hook to allow plugins to set default preference values when they are
     * started. Plugins that override this must invoke super. We are ofering
     * working defaults for this common set of preferences.
     * Well-known key constants for standard preference values are provided in
     * <code>IPreferenceConstants</code>.
     * 
     * @param store
     *            the preference store to fill
     */
    @Override
    protected void initializeDefaultPreferences(IPreferenceStore store) {
        // Super is called first so the defaults set here win over any it sets for the same key.
        super.initializeDefaultPreferences(store);
        // Return messages are created by default unless the user turns this off.
        store.setDefault(IPreferenceConstants.PREF_CREATE_RETURN_MESSAGES,
                true);
    }
}
