package com.ibm.r2a.internal.refactoring.common;

/**
 * Contains version information.
 */
public class BuildInfo {

   /**
    * Both level() and getWSABuildLevel() return this same constant.
    */
   public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

   /**
    * The NON-NLS marker keeps this string out of externalization.
    */
   public final static String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright Acme Holdings, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

   /**
    * Returns a string describing the build.
    * 
    * @return  The build level.
    */
   public static String level() {
      return fgBuildLevel;
   }

   /**
    * Returns a string describing the build.
    * 
    * @return  The build level.
    */
   public static String getWSABuildLevel() {
      return fgBuildLevel;
   }
}
