package com.ibm.xtools.traceability.internal.l10n;

public class BuildInfo {

    public final static String copyright =
        "Acme Confidential\n"
        + "OCO Source Materials\n"
        + "com.ibm.xtools.traceability.internal.l10n\n"
        + "(c) Copyright Acme Corp. 2003,2004.";
}
