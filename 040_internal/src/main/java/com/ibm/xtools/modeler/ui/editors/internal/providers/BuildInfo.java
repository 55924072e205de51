package com.ibm.xtools.modeler.ui.editors.internal.providers;

/**
 * Holds only a constant notice string; nothing reads it within these files.
 */
public class BuildInfo {
    
    public final static String copyright =
        "Example Corp Confidential\n" + //$NON-NLS-1$
        "OCO Source Materials\n" + //$NON-NLS-1$
        "com.ibm.xtools.modeler.ui.editors.internal.providers\n" + //$NON-NLS-1$
        "(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
    
    
}
