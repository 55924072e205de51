/*
 * Stand-in for the Hyades/TPTP UI type validator (org.eclipse.hyades.ui.extension.ITypeValidator).
 */
package org.eclipse.hyades.ui.extension;

/**
 * Tells whether a test type is one a plug-in handles.
 */
public interface ITypeValidator {

	boolean isValidType(String type);
}
