/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.datapool.DPLRecordImpl): a model class.
 */
package org.eclipse.hyades.models.common.datapool.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.execution.runtime.datapool.IDatapoolCell;
import org.eclipse.hyades.execution.runtime.datapool.IDatapoolRecord;
import org.eclipse.hyades.models.common.datapool.DPLCell;
import org.eclipse.hyades.models.common.datapool.DPLRecord;
import org.eclipse.hyades.models.common.util.HyadesObjectImpl;

/**
 * A record of a datapool: one cell per variable.
 */
public class DPLRecordImpl extends HyadesObjectImpl implements DPLRecord {

	public EList getCells() {
		return list("cells");
	}

	public int getCellCount() {
		return getCells().size();
	}

	public IDatapoolCell getCell(int index) {
		return (IDatapoolCell) getCells().get(index);
	}

	public IDatapoolCell getCell(String variableName) {
		for (int i = 0; i < getCells().size(); i++) {
			DPLCell cell = (DPLCell) getCells().get(i);
			if (cell.getVariable() != null && variableName.equals(cell.getVariable().getName()))
				return cell;
		}
		return null;
	}
}
