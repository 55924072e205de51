package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.StringUtils;

/**
 * Filters out strings that do not contain the pattern, ignoring case.
 */
public class IndexOfFilter extends AbstractFilterImpl
{

    /**
     * @param sPattern the pattern to search for
     */
    public IndexOfFilter (String sPattern)
    {
        setPattern(sPattern);
    }

    /**
     * @param sPattern the pattern to search for
     */
    public void setPattern (String sPattern)
    {
        this.sPattern = sPattern;
        // A null pattern throws here; the lowered copy is cached so each satisfies call lowers
        // only the tested string.
        this.sLowerCasePattern = sPattern.toLowerCase();
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.filter.AbstractFilter#satisfies(java.lang.Object)
     */
    public boolean satisfies (Object o)
    {
        String s = o instanceof String ? (String) o : getString(o);
        // When StringUtils.isEmpty holds for the pattern, every object is accepted.
        if (!StringUtils.isEmpty(sPattern))
            return s.toLowerCase().indexOf(sLowerCasePattern) != -1;
        return true;
    }

    /**
     * Converts all objects to their String values, except Strings.
     * 
     * @param o the object
     * @return the converted object
     */
    protected String getString (Object o)
    {
        return String.valueOf(o);
    }
    
    private String sPattern, sLowerCasePattern;

}
