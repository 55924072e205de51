package com.ibm.xtools.presentation.internal;

/**
 * The keys of the preferences of the presentation plug-in that diagram
 * plug-ins share (their own constants extend these).
 */
public interface IPreferenceConstants {

	/** Whether a new diagram is opened on creation (Boolean). */
	String PREF_OPEN_DIAGRAM_ON_CREATION = "DiagramCreationPreference.open_default_diagram_on_package_open"; //$NON-NLS-1$
}
