package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.R2AGraphPlugin;

import java.util.HashSet;
import java.util.Set;

/**
 * Filters out elements that have already been seen
 */
public class UniqueFilter extends AbstractFilterImpl
{

    public UniqueFilter ()
    {
        setName(R2AGraphPlugin.getDefault().getString(getClass(), "UNIQUE_FILTER"));
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.filter.AbstractFilter#satisfies(java.lang.Object)
     */
    public boolean satisfies (Object o)
    {
        // Accepts each equal object only the first time; the set holds every accepted object until
        // clear, so it grows with the input.
        if (!already.contains(o)) {
            already.add(o);
            return true;
        }
        return false;
    }
    
    /**
     * Forgets the elements seen so far
     */
    public void clear () {
        already.clear();
    }

    private Set already = new HashSet();
    
}
