/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.trace.TRCLLData): a model class.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.ecore.EObject;

/**
 * Line-level data of a method.
 */
public interface TRCLLData extends EObject {

	int[] getLineTable();

	void setLineTable(int[] value);
}
