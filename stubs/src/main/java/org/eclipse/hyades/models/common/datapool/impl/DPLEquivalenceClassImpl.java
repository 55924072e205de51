/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.datapool.DPLEquivalenceClassImpl): a model class.
 */
package org.eclipse.hyades.models.common.datapool.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.execution.runtime.datapool.IDatapoolEquivalenceClass;
import org.eclipse.hyades.execution.runtime.datapool.IDatapoolRecord;
import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.datapool.DPLEquivalenceClass;
import org.eclipse.hyades.models.common.datapool.DPLRecord;

/**
 * A named list of records of a datapool.
 */
public class DPLEquivalenceClassImpl extends CMNNamedElementImpl implements DPLEquivalenceClass {

	public EList getRecords() {
		return list("records");
	}

	public int getRecordCount() {
		return getRecords().size();
	}

	public IDatapoolRecord getRecord(int index) {
		return (IDatapoolRecord) getRecords().get(index);
	}
}
