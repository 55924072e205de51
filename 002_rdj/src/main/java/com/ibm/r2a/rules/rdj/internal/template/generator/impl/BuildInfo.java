/*
 * Exposes one fixed build-level string through static accessors, with no instance state involved.
 */
package com.ibm.r2a.rules.rdj.internal.template.generator.impl;

/**
 * This class designates the WSA build
 */

public class BuildInfo {
    public static final String copyright =
    	"Licensed Materials -- Property of IBM\n" +
    	"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

    /**
     * Returns the build level value
     */
    public static String getWSABuildLevel() {
      return fgBuildLevel;
    }
    
    /**
     * Returns a literal with the same text as fgBuildLevel instead of reading the field, so
     * editing one leaves the other unchanged.
     */
    public static String level() {
        return "20050719_1118-RD-V601E-R1";
    }
}
