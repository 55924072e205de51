/*
 * Model data that holds both an input value and an output value.
 */
package com.ibm.rational.test.ct.core.model.data;

public interface NXTInOutData extends NXTData
{
	NXTValue getOutputValue();
	void setOutputValue(NXTValue value);

	NXTValue getInputValue();
	void setInputValue(NXTValue value);
}
