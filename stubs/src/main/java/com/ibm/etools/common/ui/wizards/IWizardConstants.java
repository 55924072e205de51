/*
 * Stands in for the outside J2EE tooling's wizard strings, which no registry serves: written
 * from their callers.
 */
package com.ibm.etools.common.ui.wizards;

/**
 * Strings of the J2EE tooling's wizards.
 */
public interface IWizardConstants {

	String BEAN_SELECTION_BEANS_FOUND = "Enterprise beans found:"; //$NON-NLS-1$
}
