/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.datapool.DPLCell): a model class.
 */
package org.eclipse.hyades.models.common.datapool;

import org.eclipse.hyades.execution.runtime.datapool.IDatapoolCell;

/**
 * The value of a variable in a record.
 */
public interface DPLCell extends IDatapoolCell {

	DPLVariable getVariable();

	void setVariable(DPLVariable value);

	String getValue();

	void setValue(String value);
}
