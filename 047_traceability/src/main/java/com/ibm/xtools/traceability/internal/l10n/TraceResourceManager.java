package com.ibm.xtools.traceability.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.traceability.internal.TraceabilityPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * ResourceManager class for the Traceability plugin.
 *
 */
public final class TraceResourceManager extends AbstractResourceManager {

    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static AbstractResourceManager resourceManager = new TraceResourceManager();

    /**
     * Private constructor.
     */
    private TraceResourceManager() {
        super();
    }

    /**
     * @return Returns the singleton instance for this class.
     */
	public static AbstractResourceManager getInstance() {
        return resourceManager;
    }

    /**
     * A convenience method for {@link AbstractResourceManager#getString(String)}
     *
     * @param key resource key
     * @return the value associated with the given key within the given locale resource file.
     */
    public static String getI18NString(String key) {
        return getInstance().getString(key);
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager#initializeResources()
     */
    @Override
    protected void initializeResources() {

        // The only resources this manager loads are the message resources; nothing else is
        // initialized here.
        initializeMessageResources();

    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager#getPlugin()
     */
    protected Plugin getPlugin() {
        // Ties resource lookup to the Traceability plugin, so keys resolve against that plugin's
        // message files.
        return TraceabilityPlugin.getPlugin();
    }

}
