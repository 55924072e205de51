/*
 * Holds the interaction diagram action ID, same string as J2SEActionIds.
 */
package com.ibm.xtools.viz.j2se.ui.internal.actions;

public class J2SESeqActionIds {

	/** Open Interaction diagram */
	public static final String J2SE_ACTION_OPEN_INTERACTION = "J2SE_ACTION_OPEN_INTERACTION";//$NON-NLS-1$
}
