package com.ibm.xtools.uml.diagram.internal.providers.globalActionHandler;

public class BuildInfo
{

    public static final java.lang.String copyright = "Acme Confidential\nOCO Source Materials\ncom.ibm.xtools.uml.diagram.internal.providers.globalActionHandler\n(c) Copyright Acme Ltd. 2003,2004."; //$NON-NLS-1$
}
