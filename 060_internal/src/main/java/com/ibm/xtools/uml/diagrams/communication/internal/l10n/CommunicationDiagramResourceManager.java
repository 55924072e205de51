package com.ibm.xtools.uml.diagrams.communication.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.uml.diagrams.communication.internal.CommunicationPlugin;

import org.eclipse.core.runtime.Plugin;

/** The communication diagram resource manager. */
public class CommunicationDiagramResourceManager
        extends AbstractResourceManager {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static AbstractResourceManager resourceManager = new CommunicationDiagramResourceManager();

    private CommunicationDiagramResourceManager() {
    }

    /** Gets the singleton instance for this resource manager. */
    public static AbstractResourceManager getInstance() {
        return resourceManager;
    }

    /**
     * Easy accessor to the internationalized String.
     * 
     * @param key
     *            The key to lookup the internationalized String with.
     * 
     * @return The String for the specified key, never <code>null</code>.
     */
    public static String getI18NString(String key) {
        // Looks up the string in the singleton's message resources.
        return getInstance().getString(key);
    }

    /**
     * Images are loaded before messages.
     */
    protected void initializeResources() {
        initializeImageResources();
        initializeMessageResources();
    }

    protected void initializeImageResources() {
        super.initializeImageResources();
    }

    /**
     * Resources are looked up through the communication plugin.
     */
    protected Plugin getPlugin() {
        return CommunicationPlugin.getInstance();
    }
}
