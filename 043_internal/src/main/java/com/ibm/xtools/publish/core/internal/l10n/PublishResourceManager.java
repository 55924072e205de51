package com.ibm.xtools.publish.core.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.publish.core.internal.PublishCorePlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * 
 * The <code>PublishResourceManager</code> manages the externalized strings
 * and images that are specific to the Publish plug-in. It provides methods for
 * working with various types of resources: strings, icons, {@link ImageDescriptor}s,
 * cursors, etc. It also plays nicely with the {@link ImageRegistry}.
 * 
 */
public class PublishResourceManager
    extends AbstractResourceManager {

    /**
     * 
     * @see com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager#getPlugin()
     */
    protected Plugin getPlugin() {
        // Ties resource lookup to the publish core plug-in, so its bundles and images are the ones
        // loaded.
        return PublishCorePlugin.getInstance();
    }

    /**
     * 
     * @see com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager#initializeResources()
     */
    protected void initializeResources() {
    	// Images are initialized before messages.
    	initializeImageResources();
        initializeMessageResources();
    }

    /**
     * 
     * @return The resource manager
     */
    public static AbstractResourceManager getInstance() {
        return theResourceManager;
    }
    
    /**
     * Returns the string corresponding to the specified resource key.
     * Basically a convenience method
     * 
     * @param key resource key
     * @return the localized string
     */
	public static String getI18NString(String key) {
		// Delegates to the shared instance; the key must be one of the LocalizedStrings constants
		// or another key present in the bundle.
		return PublishResourceManager.getInstance().getString(key);
	}

    /**
     * Created eagerly at class load, so getInstance never returns null after initialization.
     */
    private static PublishResourceManager theResourceManager = new PublishResourceManager();
}
