/*
 * Value described by a minimum, a maximum and a step, each held as a single value.
 */
package com.ibm.rational.test.ct.core.model.data;

public interface NXTRangeGenerateValue extends NXTValue
{
	NXTSingleValue getStep();
	void setStep(NXTSingleValue step);
	
	NXTSingleValue getMax();
	void setMax(NXTSingleValue max);
	
	NXTSingleValue getMin();
	void setMin(NXTSingleValue min);
}
