/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.datapool.DPLEquivalenceClass): a model class.
 */
package org.eclipse.hyades.models.common.datapool;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.execution.runtime.datapool.IDatapoolEquivalenceClass;
import org.eclipse.hyades.models.common.common.CMNNamedElement;

/**
 * A named list of records of a datapool.
 */
public interface DPLEquivalenceClass extends CMNNamedElement, IDatapoolEquivalenceClass {

	EList getRecords();
}
