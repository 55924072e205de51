package com.ibm.r2a.saber.internal.plugin;

public class BuildInfo
{
   public static String level()
   {
      return fgBuildLevel;
   }

   /**
    * Returns the same constant as level(), so the two accessors never differ.
    */
   public static String getWSABuildLevel()
   {
      return fgBuildLevel;
   }   

   public static final String fgBuildLevel = "20030812_SABER-rel-2-1-4";
   public static final String copyright = "Licensed Materials -- Property of Northwind Software\n"
                      + "(c) Copyright Northwind Software, 2001,2003\n"
                      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
}
