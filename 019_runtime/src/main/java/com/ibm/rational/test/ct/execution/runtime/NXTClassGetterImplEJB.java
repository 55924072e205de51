package com.ibm.rational.test.ct.execution.runtime;

//-----------------------------------------------------------------------------
/**
 * A ClassGetter utility implementation for EJB span.
 * In EJB span, we use the default classloading mechanism.
 */
public class NXTClassGetterImplEJB implements NXTClassGetter
{

//-----------------------------------------------------------------------------
    public Class getRuntimeClass(String name) throws ClassNotFoundException
    {
        // Both kinds of class resolve through the caller's loader, so runtime and user classes
        // share one namespace here.
        return Class.forName(name);
    }
    
// -----------------------------------------------------------------------------
    public Class getUserClass(String name) throws ClassNotFoundException
    {
        return Class.forName(name);
    }

//-----------------------------------------------------------------------------
}
