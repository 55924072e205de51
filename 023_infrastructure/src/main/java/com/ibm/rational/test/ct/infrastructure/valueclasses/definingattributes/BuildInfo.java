package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

public class BuildInfo
{
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
    
    public static final String copyright = "Licensed Materials -- Property of Northwind\n" + //$NON-NLS-1$
    "(c) Copyright Northwind, 2001,2005\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind."; //$NON-NLS-1$

    
    /**
     * level() and getWSABuildLevel() both return the same constant, so either name yields the
     * identical build level string.
     */
    public static String level()
    {
       return fgBuildLevel;
    }
 
    public static String getWSABuildLevel()
    {
       return fgBuildLevel;      
    }
    
  }
