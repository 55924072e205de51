package com.ibm.xtools.viz.ejb.internal;

/**
 * Debug options supported by this plug-in.
 * 
 */
public final class UMLEJBDebugOptions {

    /**
     * Private so the class only serves as a holder of option keys and is never instantiated.
     */
    private UMLEJBDebugOptions() {
        super();
    }
    
    /**
     * Option for turning on plug-in debugging
     */
    public static final String DEBUG = UMLEJBPlugin.getPluginId() + "/debug"; //$NON-NLS-1$

    /**
     * Option for tracing exceptions that are caught
     */
    public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
    
    /**
     * Option for tracing exceptions that are thrown
     */
    public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

    /**
     * Option for tracing when methods are being called
     */
    public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$

    /**
     * Option for tracing when methods are being exited
     */
    public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$
    
    /**
     * Option for tracing when unsupported methods are being called
     */
    public static final String METHODS_UNSUPPORTED = DEBUG + "/methods/unsupported"; //$NON-NLS-1$
    
    /**
     * Option for tracing all of the events that are being fired
     */
    public static final String EVENTS_FIRING = DEBUG + "/events/firing"; //$NON-NLS-1$

}
