/*
 * Model data whose content is a single timer value.
 */
package com.ibm.rational.test.ct.core.model.data;

public interface NXTTimerData extends NXTData
{
	NXTTimerValue getValue();
	void setValue(NXTTimerValue value);
}
