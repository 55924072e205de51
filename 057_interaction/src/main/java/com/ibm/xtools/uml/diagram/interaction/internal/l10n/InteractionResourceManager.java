/*
 * Supplies this plug-in's localized strings and images through one instance, created eagerly when
 * the class loads. The static getI18NString looks up keys through that instance, and resources are
 * located through the plug-in object that getPlugin returns.
 */
package com.ibm.xtools.uml.diagram.interaction.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.uml.diagram.interaction.internal.InteractionPlugin;

import org.eclipse.core.runtime.Plugin;

public class InteractionResourceManager extends AbstractResourceManager {
    
    private static AbstractResourceManager resourceManager= new InteractionResourceManager();
 
    private InteractionResourceManager() {}
 
    public static AbstractResourceManager getInstance() {
         return resourceManager;
    }
 
    public static String getI18NString(String key) { 
        return getInstance().getString(key);
    }
 
    /**
     * Images are set up before messages.
     */
    protected void initializeResources() {
        initializeImageResources();
        initializeMessageResources();
    }
 
    protected void initializeImageResources() {
    	// Adds nothing beyond the superclass's image setup.
    	super.initializeImageResources();
    }
 
    protected Plugin getPlugin() {
         return InteractionPlugin.getInstance();
    }
 
}
