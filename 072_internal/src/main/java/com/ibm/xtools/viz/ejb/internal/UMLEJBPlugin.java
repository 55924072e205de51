package com.ibm.xtools.viz.ejb.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.l10n.ResourceManager;
import com.ibm.xtools.common.core.internal.plugin.XToolsPlugin;


public class UMLEJBPlugin extends XToolsPlugin {

    /**
     * Plug-in singleton
     */
    private static UMLEJBPlugin plugin;    

    /**
     * Only the first instance constructed becomes the singleton; any later instance is created but
     * never returned by getDefault().
     */
    public UMLEJBPlugin() {
        super();
        if (null == plugin)	{
            plugin = this;
        }
    }

    /**
     * Return the singleton plugin
     * 
     * @return the singleton instance
     */
    public static UMLEJBPlugin getDefault() {
        // Null until the constructor has run once.
        return plugin;
    }
    
    /**
     * Return the plugin ID
     * 
     * @return a string with the plug-in ID
     */
    public static String getPluginId() {
        // Fails with a NullPointerException if called before the plug-in instance is constructed.
        return getDefault().getBundle().getSymbolicName();
    }
    
    public AbstractResourceManager getResourceManager() {
        return ResourceManager.getInstance();
    }    

}
