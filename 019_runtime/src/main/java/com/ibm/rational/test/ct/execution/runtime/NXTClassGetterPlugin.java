/*
 * Resolves classes for a test run inside a plugin: runtime classes are loaded and initialised
 * through the class loader that loaded this class, while user classes are loaded through the
 * bundle given to the constructor.
 */
package com.ibm.rational.test.ct.execution.runtime;

import org.osgi.framework.Bundle;

//-----------------------------------------------------------------------------
/**
 * A ClassGetter implementation for plugin agent.
 * User classes are loaded through the plugin bundle.
 */
public class NXTClassGetterPlugin implements NXTClassGetter
{

//-----------------------------------------------------------------------------
    private Bundle bundle;
    private ClassLoader localLoader;
    
//-----------------------------------------------------------------------------
    public NXTClassGetterPlugin(Bundle bundle2)
    {
        bundle = bundle2;
        //loaded by the runner, ie Host launcher
        localLoader = getClass().getClassLoader();
    }

//-----------------------------------------------------------------------------
    public Class getRuntimeClass(String name) throws ClassNotFoundException
    {
        return Class.forName(name, true, localLoader);
    }
    
//-----------------------------------------------------------------------------
    public Class getUserClass(String name) throws ClassNotFoundException
    {
        // User classes go through the bundle's own class resolution, so they are found as the
        // bundle sees them, not through localLoader.
        return bundle.loadClass(name);
    }

//-----------------------------------------------------------------------------
}
