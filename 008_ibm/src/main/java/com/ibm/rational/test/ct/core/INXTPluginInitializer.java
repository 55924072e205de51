package com.ibm.rational.test.ct.core;

/**
 * Interface for 3rd party plugin initialization. 
 *
 */
public interface INXTPluginInitializer {
	/**
	 * Initialize the plugin
	 * 
	 * A plugin is initialized only when the core plug-in starts up.
	 * For this reason, don't count on having a configured Eclipse environement ! 
	 */
	public void initialize();
}
