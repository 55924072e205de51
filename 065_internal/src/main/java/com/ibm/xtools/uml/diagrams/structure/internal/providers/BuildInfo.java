package com.ibm.xtools.uml.diagrams.structure.internal.providers;

public class BuildInfo
{
    public static final String copyright = "Example Confidential\nOCO Source Materials\ncom.ibm.xtools.uml.diagrams.structure.internal.providers\n(c) Copyright Example Corp. 2003,2004.";
}
