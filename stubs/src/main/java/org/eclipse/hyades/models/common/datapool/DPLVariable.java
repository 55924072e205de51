/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.datapool.DPLVariable): a model class.
 */
package org.eclipse.hyades.models.common.datapool;

import org.eclipse.hyades.edit.datapool.IDatapoolVariable;
import org.eclipse.hyades.models.common.common.CMNNamedElement;

/**
 * A variable (column) of a datapool.
 */
public interface DPLVariable extends CMNNamedElement, IDatapoolVariable {

	String getType();

	void setType(String value);
}
