package com.ibm.xtools.transform.uml2.cpp.internal.l10n;

public class BuildInfo
{
    public static final String copyright = "Acme Confidential\n" +
                                            "OCO Source Materials\n" +
                                            "com.ibm.xtools.transform.uml2.cpp.internal.l10n\n" +
                                            "(c) Copyright Acme Corp. 2003,2004.";


}
