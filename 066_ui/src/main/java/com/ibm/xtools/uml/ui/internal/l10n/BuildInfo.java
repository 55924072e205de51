package com.ibm.xtools.uml.ui.internal.l10n;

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
	 * Notice text names this package; the BuildInfo classes in the other packages hold the same
	 * text with their own package names.
	 */
	public static final String copyright = 
		"Acme Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.uml.ui.internal.l10n\n" + //$NON-NLS-1$
		"(c) Copyright Acme Software Ltd. 2003,2004."; //$NON-NLS-1$
}
