/*
 * Stands in for the outside J2EE tooling's user interface strings, which no registry serves:
 * written from their callers.
 */
package com.ibm.etools.common.ui.nls;

/**
 * Strings of the J2EE tooling's user interface.
 */
public interface IJ2EEConstants {

	String SELECT_SECURITY_ROLE_TITLE = "Select a Security Role"; //$NON-NLS-1$
}
