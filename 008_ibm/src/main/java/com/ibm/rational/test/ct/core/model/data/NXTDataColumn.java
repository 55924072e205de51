package com.ibm.rational.test.ct.core.model.data;

import com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;

import org.eclipse.emf.common.util.EList;

/**
 * A column of the test data table (an equivalence class, a stub method call...): it owns the
 * datas that the valued elements hold for it.
 */
public interface NXTDataColumn extends NXTDefinitionElement, NXTExpandable {

	/**
	 * Has no setter, so callers only read this count.
	 */
	int getNumberOfSetOrRangeValues();

	/**
	 * Input and output widths are kept separately, as long values.
	 */
	long getInColumnWidth();
	void setInColumnWidth(long inColumnWidth);

	long getOutColumnWidth();
	void setOutColumnWidth(long outColumnWidth);

	/**
	 * The {@link NXTData} of this column.
	 */
	EList getDatas();

	/**
	 * Tells whether a data of this column holds a set or a range value.
	 */
	boolean containsSetOrRangeValues();

	/**
	 * Drops the datas that no longer belong to a resource.
	 */
	void purgeOrphanedDatas();

	/**
	 * Clears the values of every data of this column.
	 */
	void clearValues();
}
