/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.datapool.DPLRecord): a model class.
 */
package org.eclipse.hyades.models.common.datapool;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.execution.runtime.datapool.IDatapoolRecord;

/**
 * A record of a datapool: one cell per variable.
 */
public interface DPLRecord extends IDatapoolRecord {

	EList getCells();
}
