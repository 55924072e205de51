package com.ibm.r2a.internal.command.line.execution.types.util;

public class BuildInfo {
   public static final String copyright = "Licensed Materials -- Property of Northwind Software\n"
      + "(c) Copyright Northwind Software, 2001,2005\n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with Northwind Software.";

   public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
    
   /**
    * Returns the same constant as getWSABuildLevel, so either accessor always yields one identical
    * value.
    */
   public static String level() {
      return fgBuildLevel;
   }
   public static String getWSABuildLevel() {
      return fgBuildLevel;
   }
}
