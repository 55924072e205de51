package com.ibm.rational.test.ct.execution.runtime;

//-----------------------------------------------------------------------------
/**
 * Build information 
 */
public class BuildInfo
{

//-----------------------------------------------------------------------------
    /**
     * Copyright notice 
     */
    public static final String copyright =
        "Licensed Materials -- Property of Acme Vendor\n" + //$NON-NLS-1$
        "(c) Copyright Acme Vendor, 2001,2005\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; //$NON-NLS-1$    
    /**
     * Builder should replace the BuildLevel string, should use the format
     * YYYYMMDD_HHMM-Branch where YYYYMMDD is the date, HHMM the time, and
     * Branch the branch associated with the build.  Branch should be the 
     * branch name in upper case, spaces replaced by underscores
     */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$    

//-----------------------------------------------------------------------------
    /**
     * @return  A timestamp of build time.
     */
    public static String level()
    {
        // Returns the same string as getWSABuildLevel; both read fgBuildLevel, so replacing that
        // one constant at build time updates both.
        return fgBuildLevel;
    }
    
//-----------------------------------------------------------------------------
    /**
     * @return  A string - the build level and date.
     */
    public static String getWSABuildLevel()
    {
        // Identical to level(). Callers may use either, and the value is whatever the builder
        // wrote into fgBuildLevel, not a time computed at run time.
        return fgBuildLevel;
    }
    
//-----------------------------------------------------------------------------
}
