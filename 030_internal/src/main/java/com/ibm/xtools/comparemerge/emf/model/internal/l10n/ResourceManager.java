/*
 * Singleton that serves this plug-in's localized message strings. It relies on the shared
 * resource-manager base class, which is tied to the plug-in returned by getPlugin and loads
 * message resources in initializeResources. Callers use getI18NString for a plain lookup or
 * getString to fill placeholders.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.comparemerge.emf.model.internal.CompareMergeEmfModelPlugin;

import java.text.MessageFormat;

import org.eclipse.core.runtime.Plugin;

public final class ResourceManager
    extends AbstractResourceManager
{
    private static ResourceManager resourceManager = new ResourceManager();

    private ResourceManager() {
    }

    public static ResourceManager getInstance() {
        return resourceManager;
    }

    public static String getI18NString(String key) {
        return getInstance().getString(key);
    }

    /**
     * Looks the key up first, then substitutes args into its numbered placeholders; e.g. a pattern
     * "Added {0}" with args {"X"} gives "Added X".
     */
    public static String getString(String key, Object[] args) {
        String i18n = getI18NString(key);
        return MessageFormat.format(i18n, args);
    }

    protected void initializeResources() {
        initializeMessageResources();
    }

    protected Plugin getPlugin() {
        return CompareMergeEmfModelPlugin.getDefault();
    }
}
