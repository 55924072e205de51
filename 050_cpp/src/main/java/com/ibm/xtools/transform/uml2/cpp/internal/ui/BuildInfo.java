package com.ibm.xtools.transform.uml2.cpp.internal.ui;

public class BuildInfo
{
    public static final String copyright = "Acme Confidential\n" +
                                            "OCO Source Materials\n" +
                                            "com.ibm.xtools.transform.uml2.cpp.internal.ui\n" +
                                            "(c) Copyright Acme Corp. 2003,2004.";


}
