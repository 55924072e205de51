/*
 * Converts between range check model objects and text. createRangeCheckValue wraps the min and max
 * strings as single values, and the getters read them back through SingleValue, which returns null
 * for a missing bound.
 */
package com.ibm.rational.test.ct.core.facade.values;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;

public class RangeCheckValue
{
	/**
	 * Joins start bracket, min, between bracket, max and end bracket, with the brackets taken from
	 * localized resources. If those held "[", ".." and "]", a min of 1 and a max of 10 would give
	 * "[1..10]". A null bound shows up as the text null through string concatenation.
	 */
	public static String getValue(NXTRangeCheckValue checkRange)
	{
		String[] words = {null,null,null};
		String strMin="";
		String strMax="";
		String result = ""; //$NON-NLS-1$
		words[0]=NXTCore.getString("RANGE_CHECK_START_BRACKET"); //$NON-NLS-1$
		strMin= SingleValue.getValue(checkRange.getMin());
		result = words[0] + strMin;
		words[1]=NXTCore.getString("RANGE_CHECK_BETWEEN_BRACKET"); //$NON-NLS-1$	
		result = result + words[1];
		strMax= SingleValue.getValue(checkRange.getMax());
		words[2]=NXTCore.getString("RANGE_CHECK_END_BRACKET"); //$NON-NLS-1$
		result = result + strMax + words[2];
		return result;
	}	
	
	public static NXTRangeCheckValue createRangeCheckValue(String min, String max)
	{
		NXTRangeCheckValue range = DataFactory.eINSTANCE.createNXTRangeCheckValue();
		NXTSingleValue minSingleValue = SingleValue.createSingleValue(min);
		range.setMin(minSingleValue);
		NXTSingleValue maxSingleValue = SingleValue.createSingleValue(max);
		range.setMax(maxSingleValue);

		return range;
	}
	
	public static String getMinValue (NXTRangeCheckValue range)
	{
		NXTSingleValue min = range.getMin();
		return SingleValue.getValue(min);
	}
	
	public static String getMaxValue (NXTRangeCheckValue range)
	{
		NXTSingleValue max = range.getMax();
		return SingleValue.getValue(max);
	}

}
