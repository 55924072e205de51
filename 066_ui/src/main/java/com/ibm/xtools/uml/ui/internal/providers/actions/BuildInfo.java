package com.ibm.xtools.uml.ui.internal.providers.actions;

/**
 *	Used for containing build-related information.
 *<p>
 *  Fields posted here:
 *  <ul>
 *<li><code>public</code> <code>static final</code> <code><b><i>copyright</i></b></code>
 *  (type: <code>String</code>) -
 *   Contains copyright notice</li>
 *</ul>
 *
 */
public class BuildInfo {
	/**
	 * Notice text names this package; it follows the same layout as the other BuildInfo classes.
	 */
	public static final String copyright = 
		"Acme Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.uml.ui.internal.providers.actions\n" + //$NON-NLS-1$
		"(c) Copyright Acme Software Ltd. 2003,2004."; //$NON-NLS-1$
}
