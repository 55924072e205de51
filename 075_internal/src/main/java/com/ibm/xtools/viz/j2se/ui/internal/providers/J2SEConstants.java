package com.ibm.xtools.viz.j2se.ui.internal.providers;

/**
 * Constants used by the J2SE providers.
 */

public class J2SEConstants {
	/**
	 * Edit model identifier shared by the J2SE providers.
	 */
	public final static String J2SEEDITMODEL = "J2SEEditModel";  //$NON-NLS-1$
	
}
