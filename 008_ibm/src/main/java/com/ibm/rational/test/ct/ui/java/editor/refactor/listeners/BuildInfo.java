package com.ibm.rational.test.ct.ui.java.editor.refactor.listeners;

public class BuildInfo {

    public final static String copyright = "Licensed Materials -- Property of Acme\n"
            + "(c) Copyright Acme Widget Works Ltd, 2001,2005\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

    public static String level() {
        return fgBuildLevel;
    }

    /**
     * Returns exactly what level() returns, since both read the same constant.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }

}
