package com.ibm.etools.dataobject.gen.classifier;

/**
 * This class may be used at runtime to determine the
 * build level of the plugins being used.
 */
public class BuildInfo {

   /**
    * Constant text; it takes no part in the build level.
    */
   public static final String copyright =
   "Licensed Materials -- Property of IBM\n"+
   "(c) Copyright International Business Machines Corporation, 2001,2004\n"+
   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * This field identifies the level of the build that produced
    * the plugins.
    */
   public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1";

   /**
    * Answers the build level of this plugin.
    * @return String
    */
   public static String level() {
      return BuildInfo.fgBuildLevel;
   }

   /**
    * Answers the build level of this plugin.
    * @return String
    */
   public static String getWSABuildLevel() {
      return BuildInfo.fgBuildLevel;
   }
}
