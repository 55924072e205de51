package com.ibm.r2a.rules.rdj.globalization.string;

public class BuildInfo
{
    static final public String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    static final public String fgBuildLevel = "20050719_1118-RD-V601E-R1";
    
    static public String level()
      {
          return fgBuildLevel;
      }
    
    /**
     * Returns exactly what level() returns, so either accessor can be used.
     */
    static public String getWSABuildLevel()
    {
        return fgBuildLevel;
    }
}
