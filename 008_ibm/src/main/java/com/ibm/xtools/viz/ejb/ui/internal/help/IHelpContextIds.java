package com.ibm.xtools.viz.ejb.ui.internal.help;

/**
 * Collection of helpcontextid strings for the EJB visualization UI plug-in.
 * Each id is built from {@link #PREFIX} followed by the context name.
 */
public interface IHelpContextIds
{

	/** {@code com.ibm.xtools.viz.ejb.ui.} */
	public static final String PREFIX = "com.ibm.xtools.viz.ejb.ui."; //$NON-NLS-1$

	/**
	 * Resolves to the PREFIX value followed by vz_u_ejb_page_pref; the full string must match the
	 * context id registered for the help system.
	 */
	public static final String VZ_U_EJB_PAGE_PREF = PREFIX + "vz_u_ejb_page_pref"; //$NON-NLS-1$
}
