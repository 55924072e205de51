package com.ibm.rational.test.ct.execution.runtime;

//-----------------------------------------------------------------------------
/**
 * As there are many different ways to manage class loading,
 * this utility interface is used by the tester classloading mechanism
 * to delegate the class loading to 1 or n classloaders.
 */
public interface NXTClassGetter
{    

//-----------------------------------------------------------------------------
    public Class getRuntimeClass(String name) throws ClassNotFoundException;
    /**
     * Runtime classes come from the tester's own code, and user classes come from the code under
     * test; implementations may use different loaders for each.
     */
    public Class getUserClass(String name) throws ClassNotFoundException;

//-----------------------------------------------------------------------------
}
