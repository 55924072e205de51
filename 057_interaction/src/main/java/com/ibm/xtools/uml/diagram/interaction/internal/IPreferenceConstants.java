/*
 * Preference-store keys for interaction diagrams; the plugin defaults the return-message key to
 * true, and message creation reads it before adding a reply.
 */
package com.ibm.xtools.uml.diagram.interaction.internal;

public interface IPreferenceConstants {

	public static final String PREF_CREATE_RETURN_MESSAGES = "create return messages"; //$NON-NLS-1$
	public static final String PREF_SHOW_OPERATION_SIGNATURES = "show operation signatures"; //$NON-NLS-1$
	public static final String PREF_ALWAYS_SHOW_SIGNATURES = "default show signatures"; //$NON-NLS-1$
	public static final String PREF_USE_PARAMETER_NAMES = "use parameter names"; //$NON-NLS-1$

}
