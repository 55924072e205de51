package com.ibm.xtools.comparemerge.msl.internal;

/**
 * Debugging options available for the Compare/Merge MSL plug-in.
 * @see org.eclipse.core.runtime.Plugin#setDebugging
 */
public final class CompareMergeMSLDebugOptions {

    /**
     * Option keys are built from the plug-in id, so loading this class calls
     * CompareMergeMSLPlugin.getPluginId() and needs the plug-in instance to exist first; touching
     * these constants before the plug-in is constructed throws a NullPointerException.
     */
    private CompareMergeMSLDebugOptions() {
        // No instantiation
    }

    /**
     * Debugging options.  
     */
    public static final String DEBUG = CompareMergeMSLPlugin.getPluginId() + "/debug"; //$NON-NLS-1$

    /**
     * Option to trace when exceptions are caught and ignored.
     */
    public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

    /**
     * Option to trace when exceptions are thrown
     */
    public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

    /**
     * Option to trace when a method is entered.
     */
    public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$

    /**
     * Option to trace when a method is exited.
     */
    public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$

    /**
     * Option to trace Compare/Merge action administration (i.e., creation, 
     * enablement, state changes, etc.)
     */
    public static final String ACTIONS_ADMIN = DEBUG + "/actions/admin"; //$NON-NLS-1$

    /**
     * Option to trace Compare/Merge action execution.
     */
    public static final String ACTIONS_RUN = DEBUG + "/actions/run"; //$NON-NLS-1$

    /**
     * Option to trace when a Compare/Merge action is repeated.
     */
    public static final String ACTIONS_REPEAT = DEBUG + "/actions/repeat"; //$NON-NLS-1$

    /**
     * Option to trace Compare/Merge model operations.
     */
    public static final String MODEL_OPERATIONS = DEBUG + "/model/operations"; //$NON-NLS-1$
}
