package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.filter.AbstractFilter;

/**
 * Tests if the given filter <em>does not</em> satisfy the given
 * object.
 * <p>In formal methodology terms, this filter is named NOT.
 *
 */
public class NotFilter extends AbstractFilterImpl
{

    /**
     * @param filter the filter to negate
     */
    public NotFilter (AbstractFilter filter)
    {
        // The name is read once here, so renaming the wrapped filter later leaves this name
        // unchanged.
        this(filter, "Not " + filter.getName()); //$NON-NLS-1$
    }

    /**
     * @param filter the filter to negate
     * @param sName the name of this filter
     */
    public NotFilter (AbstractFilter filter, String sName)
    {
        this.filter = filter;
        setName(sName);
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl#satisfies(java.lang.Object)
     */
    public boolean satisfies (Object o)
    {
        // Exact inverse: any object the wrapped filter rejects is accepted.
        return !filter.satisfies(o);
    }
    
    private AbstractFilter filter;

}
