package com.ibm.xtools.viz.ejb.ui.internal;

import com.ibm.xtools.viz.ejb.internal.IEJBPreferencesConstants;

/**
 * Adds the UI preference keys to the ones inherited from the core EJB preference constants.
 */
public interface IEJBUIPreferencesConstant
		extends IEJBPreferencesConstants {

	/**
	 * Preference key (of UMLEjbUIPlugin.getDefault()) for opening EJBs in a
	 * diagram.
	 */
	public static final String EJB_OPEN_IN_DIAGRAM = "EJB_OPEN_IN_DIAGRAM"; //$NON-NLS-1$

}
