package com.ibm.xtools.modeler.internal.utils;

public class URISchemeConstants {
    /**
     * Private constructor keeps this constants-only class from being instantiated.
     */
    private URISchemeConstants() {
    }

    /**
     * URI scheme for visual references.
     */
    public static final String VIZREF_SCHEME = "vizref"; //$NON-NLS-1$
}
