package com.ibm.r2a.rules.security;

import com.ibm.r2a.internal.util.AbstractR2APlugin;

/**
 * The main plug-in class of the security rules. Its messages come from the
 * bundle named after this class.
 */
public class SecurityPlugin extends AbstractR2APlugin {

	//The shared instance.
	private static SecurityPlugin plugin;

	/**
	 * Returns the shared instance.
	 */
	public static SecurityPlugin getDefault() {
		return plugin;
	}

	/**
	 * The constructor.
	 */
	public SecurityPlugin() {
		super();
		// The platform creates the plug-in once; getDefault returns null until this constructor
		// has run.
		plugin = this;
	}
}
