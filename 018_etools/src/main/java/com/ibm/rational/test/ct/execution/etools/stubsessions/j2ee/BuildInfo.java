package com.ibm.rational.test.ct.execution.etools.stubsessions.j2ee;

/**
 * The BuildInfo class allows to store the Build level as
 * well as a copyright notice.
 */

public class BuildInfo {
 
    /** 
     * Compressed build level id.
     */
    static public final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

    /** 
     * Returns the corresponding build level.
     * @return String the build level.
     */
    static public String level() {
       // Both this constant and getWSABuildLevel carry the same literal, so a change to the build
       // level has to be made in both places.
       return fgBuildLevel;
    }

    /** 
     * Returns the build level.
     * This version is dedicated to WSA.
     * @return String The WSA build level.
     */
    static public String getWSABuildLevel() {
       // Returns its own copy of the literal rather than fgBuildLevel; it must be kept equal to
       // fgBuildLevel by hand.
       return "20050719_1118-RD-V601E-R1";
    }

    /** Printable copyright notice.
     */
    static public final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    
}
