package com.ibm.xtools.modeler.internal;

/**
 * Class containing the Modeler's supported debug options.
 *  
 */
public final class ModelerDebugOptions {

    /** Disabled constructor to prohibit instantiation */
    private ModelerDebugOptions() {}

    /** Top-level debug option for all Modeler specific traces */
    public static final String DEBUG = new StringBuffer().append(ModelerPlugin.getPluginId())
            .append("/debug").toString(); //$NON-NLS-1$

    /** Traces exceptions caught * */
    public static final String EXCEPTIONS_CATCHING = new StringBuffer().append(DEBUG).append(
        "/exceptions/catching").toString(); //$NON-NLS-1$    

    /** Traces exceptions thrown * */
    public static final String EXCEPTIONS_THROWING = new StringBuffer().append(DEBUG).append(
        "/exceptions/throwing").toString(); //$NON-NLS-1$  

    /** Traces all Modeler methods upon entry */
    public static final String METHODS_ENTERING = new StringBuffer().append(DEBUG).append(
        "/methods/entering").toString(); //$NON-NLS-1$    

    /** Traces all Modeler methods upon exit */
    public static final String METHODS_EXITING = new StringBuffer().append(DEBUG).append(
        "/methods/exiting").toString(); //$NON-NLS-1$

    /**
     * Options for logging Modler clipboard actions
     */

    public static final String CLIPBOARD = new StringBuffer().append(DEBUG).append(
        "/clipboard/tracing").toString(); //$NON-NLS-1$    

    /**
     * Options for logging ModelDocumentView model action events
     */

    public static final String MODELDOCVIEW = new StringBuffer().append(DEBUG).append(
        "/modeldocview/tracing").toString(); //$NON-NLS-1$        

    /**
     * Options for logging model explorer drag and drop events.
     */

    public static final String DND = new StringBuffer().append(DEBUG).append("/dnd/tracing") //$NON-NLS-1$
        .toString();

    /**
     * Options for tracing Modeler utilities
     */

    public static final String UTILITIES = new StringBuffer().append(DEBUG).append(
        "/utilities/tracing").toString(); //$NON-NLS-1$            


    /**
     * Options for logging ModelEvents
     */


    public static final String EVENTS = new StringBuffer().append(DEBUG)
        .append("/events/tracing").toString(); //$NON-NLS-1$       
}
