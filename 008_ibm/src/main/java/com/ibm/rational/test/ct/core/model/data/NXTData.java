package com.ibm.rational.test.ct.core.model.data;

import org.eclipse.emf.ecore.EObject;

/**
 * The data of one valued element in one data column (one cell of the test data table).
 */
public interface NXTData extends EObject {

	/**
	 * The valued element is the table row and the data column is the column, and together they
	 * place this data.
	 */
	NXTValuedElement getValuedElement();
	void setValuedElement(NXTValuedElement valuedElement);

	NXTDataColumn getDataColumn();
	void setDataColumn(NXTDataColumn dataColumn);

	/**
	 * Returns the values this data holds; an empty array when it holds none.
	 */
	NXTValue[] getValues();

	/**
	 * Removes the values this data holds.
	 */
	void clearValues();
}
