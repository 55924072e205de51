/*
 * Value bounded by a minimum and a maximum, each a single value.
 */
package com.ibm.rational.test.ct.core.model.data;

public interface NXTRangeCheckValue extends NXTValue
{
	NXTSingleValue getMax();
	void setMax(NXTSingleValue max);
	
	NXTSingleValue getMin();
	void setMin(NXTSingleValue min);
}
