package com.ibm.xtools.modeler;

public class BuildInfo {

    // The plug-in copyright notice
    public static final String copyright =

//J+
"Example Confidential\n" //$NON-NLS-1$
+ "OCO Source Materials\n" //$NON-NLS-1$
+ "com.ibm.xtools.modeler\n" //$NON-NLS-1$
+ "(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
//J-

}
