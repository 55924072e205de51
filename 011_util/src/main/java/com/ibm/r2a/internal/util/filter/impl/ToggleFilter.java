package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.filter.AbstractFilter;

/**
 * A filter that filters an underlying filter by a toggle parameter:
 * 
 * <ul>
 * On -&gt; passes everything through
 * Off -&gt; rejects the elements satisfying the underlying filter
 * </ul>
 * 
 */
public class ToggleFilter extends AbstractFilterImpl {

    /**
     * @param filter
     *            the underlying filter
     */
    public ToggleFilter(AbstractFilter filter) {
        super();
        this.filter = filter;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.util.filter.AbstractFilter#getName()
     */
    public String getName() {
        // The name always follows the underlying filter's current name.
        return filter.getName();
    }

    /**
     * @param bOn
     *            the new on-off flag
     */
    public void setOn(boolean bOn) {
        this.bOn = bOn;
    }

    /**
     * @return whether this filter is on
     */
    public boolean isOn() {
        return bOn;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.util.filter.AbstractFilter#satisfies(java.lang.Object)
     */
    public boolean satisfies(Object o) {
        // Objects the underlying filter rejects always pass; only matching objects depend on the
        // toggle, which starts off.
        return filter.satisfies(o) ? getSatisfies() : true;
    }
    
    /**
     * All future calls to {@link #satisfies} will return
     * true if this filter is off; when on, the elements satisfying
     * the underlying filter are rejected.
     */
    public void setSatisfiesIfOff () {
        bSatisfiesIfOff = true;
    }

    /**
     * @return whether an element satisfying the underlying filter should be used
     */
    private boolean getSatisfies() {
        // Without setSatisfiesIfOff, on accepts matches and off rejects them; once set, this flips
        // for good, as nothing clears it.
        if (bSatisfiesIfOff)
            return !bOn;
        return bOn;
    }

    private AbstractFilter filter;

    private boolean bOn, bSatisfiesIfOff = false;

}
