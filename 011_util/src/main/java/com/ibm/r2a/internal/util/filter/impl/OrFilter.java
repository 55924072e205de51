package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.filter.AbstractFilter;

import java.util.Iterator;

/**
 * Tests if any of the given filters satisfy the given object.
 * <p>In formal methodology terms, this filter is named OR.
 *
 */
public class OrFilter extends AbstractMultiFilterImpl
{

    /**
     * @param filter one of the filters
     * @param filter2 another filter
     */
    public OrFilter (AbstractFilter filter, AbstractFilter filter2)
    {
        getFilters().add(filter);
        getFilters().add(filter2);
        setName("Or"); //$NON-NLS-1$
    }

    /**
     * @param filter one of the filters
     * @param filter2 another filter
     * @param sName the name of this filter
     */
    public OrFilter (AbstractFilter filter, AbstractFilter filter2, String sName)
    {
        // Both filters are added first; the default name "Or" is then replaced.
        this(filter, filter2);
        setName(sName);
    }
    
    public OrFilter ()
    {
    }
 
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl#satisfies(java.lang.Object)
     */
    public boolean satisfies (Object o)
    {
        // Stops at the first accepting filter, so later filters are not asked; with no filters, as
        // after the no-argument constructor, nothing is accepted.
        for (Iterator iter = getFilters().iterator(); iter.hasNext();) {
            AbstractFilter filter = (AbstractFilter) iter.next();
            if (filter.satisfies(o))
                return true;
        }
        return false;
    }


}
