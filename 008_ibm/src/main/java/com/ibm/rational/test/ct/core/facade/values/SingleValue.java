/*
 * Reads a string out of a single value model object, passing null through, or wraps a string in a
 * new single value from the data factory.
 */
package com.ibm.rational.test.ct.core.facade.values;

import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;

public class SingleValue {
	public static String getValue(NXTSingleValue singleVal)
	{
		return singleVal != null ? singleVal.getValue() : null;
	}
	
	public static NXTSingleValue createSingleValue(String value)
	{
		NXTSingleValue scalarValue = DataFactory.eINSTANCE.createNXTSingleValue();
		scalarValue.setValue(value);
		
		return scalarValue;
	}
}
