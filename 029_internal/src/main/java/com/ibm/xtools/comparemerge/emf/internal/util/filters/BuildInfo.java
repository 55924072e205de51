package com.ibm.xtools.comparemerge.emf.internal.util.filters;

/**
 * Utility class to identify this jar
 * 
 */
public class BuildInfo {
    /**
     * The string is a constant embedded in the class so the jar carries its identifying text;
     * nothing reads it at run time here.
     */
    public static final String copyright = "IBM Confidential\nOCO Source Materials\ncom.ibm.xtools.comparemerge.emf.internal.util.filters\n" //$NON-NLS-1$
            + "(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$

}
