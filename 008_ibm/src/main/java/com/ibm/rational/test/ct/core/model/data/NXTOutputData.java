/*
 * Model data that carries only an output value, exposed through get and set.
 */
package com.ibm.rational.test.ct.core.model.data;

public interface NXTOutputData extends NXTData
{
	NXTValue getOutputValue();
	void setOutputValue(NXTValue value);
}
