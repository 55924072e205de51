package com.ibm.xtools.uml.diagrams.idef1x.internal;

/**
 * Holds the build level string for this plugin. The same value is kept in a class of the same name
 * in the draw2d package, so both should be updated together.
 */
public class BuildInfo {

    /**
     * The plugin build level.
     */
    public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

    /**
     * The level that the plugin was built at. This string must be neither
     * <code>null</code> nor an empty string. It is recommended that the following
     * format be used (YYYYMMDD_HHMM) Although the string may be of any format,
     * the following format is used to provide some additional information such
     * as if this is a release or in development. YYYYMMDD_HHMM-{D|R}-N where
     * <ul>
     * <li> D = development. When changes are actively being made to the plugin
     * R = release. When no changes will be made to the plugin N = NUMBER. This
     * is a monotonically increasing number representing the current version </ul>
     * 
     * @return String representing the build level
     */
    public static String level() {
        // Always returns the constant, so level() and getWSABuildLevel() can never differ.
        return fgBuildLevel;
    }

    /**
     * Helper accessor to obtain the WSA build level.
     * 
     * @return String representing the build level
     */
    public static String getWSABuildLevel() {
        // Same value as level(); callers may use either accessor.
        return fgBuildLevel;
    }

    /**
     * The copyright notice of the plugin.
     */
    public static final String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
            "(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$ 
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
            "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

}
