package com.ibm.r2a.internal.util.filter.impl;

/**
 * Filter out all object not assignable to a particular class.
 */
public class InstanceOfFilter extends AbstractFilterImpl
{

    /**
     * @param c the class
     */
    public InstanceOfFilter (Class c)
    {
        this.c = c;
        setName("Instance of " + c.getName()); //$NON-NLS-1$
    }
    
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl#satisfies(java.lang.Object)
     */
    public boolean satisfies (Object o)
    {
        // Null is never accepted; subclasses and implementors of c pass, e.g. an ArrayList when c
        // is List.
        return o != null && c.isAssignableFrom(o.getClass());
    }

    private Class c;

}
