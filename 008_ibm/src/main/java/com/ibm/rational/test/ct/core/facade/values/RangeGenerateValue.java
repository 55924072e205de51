/*
 * Converts between range generate model objects and text. createRangeGenerateValue wraps the min,
 * max and step strings as single values, and the getters read each one back through SingleValue,
 * which returns null when that part is missing.
 */
package com.ibm.rational.test.ct.core.facade.values;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;

public class RangeGenerateValue 
{
	/**
	 * Builds the same bracketed min/max text as a range check, then adds a space, the localized
	 * step marker, a space and the step. With resources "[", "..", "]" and "/", a min of 1, a max
	 * of 10 and a step of 2 give "[1..10]" then "[1..10] / " and finally "[1..10] / 2".
	 */
	public static String getValue(NXTRangeGenerateValue generateRange)
	{
		String[] words = {null,null,null};
		String strMin="";
		String strMax="";
		String strStep="";
		String result = ""; //$NON-NLS-1$
		words[0]=NXTCore.getString("RANGE_GENERATE_START_BRACKET"); //$NON-NLS-1$
		strMin= SingleValue.getValue(generateRange.getMin());
		result = words[0] + strMin;
		words[1]=NXTCore.getString("RANGE_GENERATE_BETWEEN_BRACKET"); //$NON-NLS-1$	
		result = result + words[1];
		strMax= SingleValue.getValue(generateRange.getMax());
		words[2]=NXTCore.getString("RANGE_GENERATE_END_BRACKET"); //$NON-NLS-1$
		result = result + strMax + words[2] + ' ' + NXTCore.getString("RANGE_GENERATE_STEP_SLASH") + ' '; //$NON-NLS-1$
		strStep = SingleValue.getValue(generateRange.getStep());
		result = result + strStep;
		return result;
	}	
	
	public static NXTRangeGenerateValue createRangeGenerateValue(String min, String max, String step)
	{
		NXTRangeGenerateValue range = DataFactory.eINSTANCE.createNXTRangeGenerateValue();
		NXTSingleValue minSingleValue = SingleValue.createSingleValue(min);
		range.setMin(minSingleValue);
		NXTSingleValue maxSingleValue = SingleValue.createSingleValue(max);
		range.setMax(maxSingleValue);
		NXTSingleValue stepSingleValue = SingleValue.createSingleValue(step);
		range.setStep(stepSingleValue);
		
		return range;
	}
	
	public static String getMinValue (NXTRangeGenerateValue range)
	{
		NXTSingleValue min = range.getMin();
		return SingleValue.getValue(min);
	}
	
	public static String getMaxValue (NXTRangeGenerateValue range)
	{
		NXTSingleValue max = range.getMax();
		return SingleValue.getValue(max);
	}
	
	public static String getStepValue (NXTRangeGenerateValue range)
	{
		NXTSingleValue step = range.getStep();
		return SingleValue.getValue(step);
	}
}
