/*
 * Model data that carries only an input value, exposed through get and set.
 */
package com.ibm.rational.test.ct.core.model.data;

public interface NXTInputData extends NXTData
{
	NXTValue getInputValue();
	void setInputValue(NXTValue value);
}
