package com.ibm.xtools.comparemerge.emf.internal.util.registry;

/**
 * Utility class to identify this jar
 * 
 */
public class BuildInfo {
    public static final String copyright = "IBM Confidential\nOCO Source Materials\ncom.ibm.xtools.comparemerge.emf.internal.util.registry\n" //$NON-NLS-1$
            + "(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$

}
