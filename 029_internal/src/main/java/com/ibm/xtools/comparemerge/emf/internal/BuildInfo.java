package com.ibm.xtools.comparemerge.emf.internal;

/**
 * Build information.
 */
public class BuildInfo
{
   /**
    * The NON-NLS marker keeps this notice out of string externalization.
    */
   public static final String copyright = "Acme Systems Confidential\n" +
                                          "OCO Source Materials\n" +
                                          "com.ibm.xtools.comparemerge.emf.internal\n" +
                                          "(c) Copyright Acme Systems 2003,2004."; //$NON-NLS-1$
}
