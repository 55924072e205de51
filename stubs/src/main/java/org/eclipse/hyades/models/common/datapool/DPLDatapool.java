/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.datapool.DPLDatapool): a model class.
 */
package org.eclipse.hyades.models.common.datapool;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.edit.datapool.IDatapool;
import org.eclipse.hyades.models.common.common.CMNNamedElement;

/**
 * A datapool: variables and equivalence classes of records.
 */
public interface DPLDatapool extends CMNNamedElement, IDatapool {

	DPLDatapoolSpec getDatapoolSpec();

	void setDatapoolSpec(DPLDatapoolSpec value);

	/**
	 * The variables of the datapool (kept by its spec).
	 */
	EList getVariables();

	/**
	 * The equivalence classes of the datapool (kept by its spec).
	 */
	EList getEquivalenceClasses();
}
