package com.ibm.xtools.publish.core.internal;

/**
 *  The publish plugin can be configured in a way that it logs different degrees of
 *  trace information.  The information logged depends upon the
 *    options that are turned on or off.
 *  The options currently supported are:
 *    debug/exceptions/catching		- Outputs all the exceptions being caught
 *    debug/exceptions/throwing	    - Outputs all the exceptions being thrown.
 *    debug/methods/entering           - Outputs whenever a traced method is entered.
 *    debug/methods/exiting		    - Outputs whenever a traced method is exited.
 *    debug/extension/attributes       - Outputs extensions missing required attributes.
 *    debug/xsl/transform              - Outputs XSL transform information.
 *    debug/xsl/messages               - Outputs XSL messages.
 */
public final class PublishDebugOptions {
	
	/**
	 * Computed when this class is first loaded, so the plugin instance must already exist by then
	 * or getPluginId fails.
	 */
	public static final String DEBUG = 
		PublishCorePlugin.getPluginId() + "/debug";
	
	public static final String EXCEPTIONS_CATCHING = 
		DEBUG + "/exceptions/catching";
	
	public static final String EXCEPTIONS_THROWING = 
		DEBUG + "/exceptions/throwing";
	
	public static final String METHODS_ENTERING = 
		DEBUG + "/methods/entering";
	
	public static final String METHODS_EXITING = 
		DEBUG + "/methods/exiting";
	
	public static final String EXTENSION_ATTRIBUTES =
		DEBUG + "/extension/attributes";

	public static final String XSL_TRANSFORM = 
		DEBUG + "/xsl/transform";
	
	public static final String XSL_MESSAGE = 
		DEBUG + "/xsl/messages";
	
	/**
	 * Holds only constants; never instantiated.
	 */
	private PublishDebugOptions() {
		super();
	}
}
