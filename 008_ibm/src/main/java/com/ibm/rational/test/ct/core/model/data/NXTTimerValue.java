/*
 * Timer value made of a string amount, an NXTTimerUnit and an NXTComparator.
 */
package com.ibm.rational.test.ct.core.model.data;

public interface NXTTimerValue extends NXTValue
{
	NXTTimerUnit  getUnit();
	void setUnit(NXTTimerUnit unit);
	
	String getValue();
	void setValue(String value);

	NXTComparator getComparator();
	void setComparator(NXTComparator comparator);
}
