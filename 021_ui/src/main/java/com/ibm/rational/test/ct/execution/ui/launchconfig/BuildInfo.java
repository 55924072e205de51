package com.ibm.rational.test.ct.execution.ui.launchconfig;

public class BuildInfo
{
   /**
    * Both accessors return the same constant, so callers see one identical build level whichever
    * name they use.
    */
   static public String		level()  { return fgBuildLevel; }
   static public String		getWSABuildLevel() { return fgBuildLevel; }
   
   static public final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
   
   static public final String copyright =
	   "Licensed Materials -- Property of IBM\n"
	   + "(c) Copyright International Business Machines Corporation, 2001,2005\n"
	   + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
