package com.ibm.xtools.modeler.internal.l10n;

/**
 * Texts of the modeler that are not translated.
 */
public interface LocalizedConstants {

	/** The name the modeler shows in the title of its message boxes. */
	String IDS_OFFICIALNAME_NOTI18N = "UML Modeler"; //$NON-NLS-1$
}
