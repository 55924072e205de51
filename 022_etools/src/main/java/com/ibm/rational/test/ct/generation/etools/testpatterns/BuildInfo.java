package com.ibm.rational.test.ct.generation.etools.testpatterns;

/**
 * This class manages the plugin build information. At this time the build 
 * information is only the build level.
 */
public class BuildInfo {
  
    public static final String copyright ="Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Inc., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
      // Build level information... for example : 20031023_0855
      public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
      
      /**
       * The build level
       */
      public static String level() {
          // Both accessors return fgBuildLevel, so changing that constant changes both results.
          return fgBuildLevel;
      }
  
      /**
       * The WSA build level
       */
      public static String getWSABuildLevel() {
          // Same value as level(); kept as a separate accessor for callers that ask for the WSA
          // build level.
          return fgBuildLevel;
      }
}
