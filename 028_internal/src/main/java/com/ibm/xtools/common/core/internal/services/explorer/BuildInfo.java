package com.ibm.xtools.common.core.internal.services.explorer;

/*
 * Build information
 */
public class BuildInfo
{
    public final static String copyright = "Example Corp Confidential\nOCO Source Materials\ncom.ibm.xtools.common.core.internal.services.explorer\n(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
