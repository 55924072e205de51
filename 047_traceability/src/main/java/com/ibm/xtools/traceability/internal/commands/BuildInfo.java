package com.ibm.xtools.traceability.internal.commands;

/**
 * Holds the copyright notice for this package.
 */
public class BuildInfo 
{

    /**
     * Notice text is a compile-time constant, so it is inlined into classes that reference it.
     */
    public static final String copyright = 
    "Example Corp Confidential\n" +
    "OCO Source Materials\n" +
    "com.ibm.xtools.traceability.internal.commands\n" +
    "(c) Copyright Example Corp. 2003,2004.";

}
