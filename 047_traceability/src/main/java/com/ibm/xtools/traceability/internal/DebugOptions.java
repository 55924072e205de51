package com.ibm.xtools.traceability.internal;

/**
 * Status codes and debug option names for tracing and logging in this plugin.
 */
public class DebugOptions {

	/** Returned when operation succeeded */
	public static final int OK = 0;

	/** Returned when operation failed */
	public static final int ERROR = 1;

	/** Returned if unable to create or open a required file, project, plugin,
	 * resource, etc */
	public static final int RESOURCE_FAILURE = 5;

    /**
     * Built from the plugin id at class load, so the plugin must already be started when this
     * class is first used.
     */
    public static final String DEBUG = TraceabilityPlugin.getPluginId() + "/debug";
    public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing";
    public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching";
    public static final String METHODS_ENTERING = DEBUG + "/methods/entering";
    public static final String METHODS_EXITING = DEBUG + "/methods/exiting";
    
}
