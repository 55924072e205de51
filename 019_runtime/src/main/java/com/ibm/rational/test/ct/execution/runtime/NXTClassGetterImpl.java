package com.ibm.rational.test.ct.execution.runtime;

//-----------------------------------------------------------------------------
/**
 * An implementation of the ClassGetter utility, for the Java agent.
 * It requires 2 classloaders to help the host loader on classloading purpose:
 * one for the tester runtime code, one for the user related code.
 * 
 */
public class NXTClassGetterImpl implements NXTClassGetter
{

//-----------------------------------------------------------------------------
    private ClassLoader externalLoader;
    private ClassLoader localLoader;

//-----------------------------------------------------------------------------
    public NXTClassGetterImpl(ClassLoader loader)
    {
        // The given loader serves user classes, and this class's own loader serves runtime
        // classes.
        externalLoader = loader;
        //loaded by Java host launcher
        localLoader = getClass().getClassLoader();
    }
    
//-----------------------------------------------------------------------------
    public Class getRuntimeClass(String name) throws ClassNotFoundException
    {
        // Runtime classes are initialized on load.
        return Class.forName(name, true, localLoader);
    }
    
//-----------------------------------------------------------------------------
    public Class getUserClass(String name) throws ClassNotFoundException
    {
        // User classes are loaded without initialization, so their static initializers run only on
        // first real use.
        return Class.forName(name, false, externalLoader);
    }

//-----------------------------------------------------------------------------
}
