package com.ibm.xtools.uml.diagram.internal;

/**
 * Preference constants for uml editor specific preferences.
 */
public interface IPreferenceConstants extends
		com.ibm.xtools.presentation.internal.IPreferenceConstants {

	/** Boolean preference: show operations */
	String PREF_SHOW_OPERATIONS = "Classifier.showOperations"; //$NON-NLS-1$
	/** Boolean preference: show attributes */
	String PREF_SHOW_ATTRIBUTES = "Classifier.showAttributes"; //$NON-NLS-1$
	/** Preference: show signal receptions */
	String PREF_SHOW_SIGNAL_RECEPTIONS = "Classifier.showSignalReceptions"; //$NON-NLS-1$
	/** Preference: show parent name */
	String PREF_SHOW_PARENT_NAME = "Shapes.showParentName"; //$NON-NLS-1$
	/** Preference: show signature */
	String PREF_SHOW_SIGNATURE = "Shapes.showSignature"; //$NON-NLS-1$
	/** Preference: shape stereotype display style */
	String PREF_SHAPE_STEREOTYPE_STYLE = "Shapes.stereotypeStyle"; //$NON-NLS-1$
	/** Preference: compartment stereotype display style */
	String PREF_COMPARTMENT_STEREOTYPE_STYLE = "Shapes.compartmentStereotypeStyle"; //$NON-NLS-1$
	/** Preference: visibility display style */
	String PREF_VISIBILITY_STYLE = "Shapes.visibilityStyle"; //$NON-NLS-1$
	/** Preference: connector stereotype display style */
	String PREF_CONNECTOR_STEREOTYPE_STYLE = "Connectors.stereotypeStyle"; //$NON-NLS-1$
}
