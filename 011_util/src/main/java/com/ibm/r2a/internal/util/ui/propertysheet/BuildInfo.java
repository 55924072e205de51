package com.ibm.r2a.internal.util.ui.propertysheet;

public class BuildInfo {

   
   public static final String copyright = 

      "Licensed Materials -- Property of Examplesoft\n"
      + "(c) Copyright Examplesoft, 2001,2005\n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Examplesoft.";
      
   /**
    * Both level() and getWSABuildLevel() return this constant, so changing it changes what either
    * accessor reports.
    */
   public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
   
   public static String level()
   {
      return fgBuildLevel;
   }
   
   public static String getWSABuildLevel() {
   	return fgBuildLevel;
   }
}
