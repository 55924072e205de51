/*
 * Model data whose content is a single test invocation value.
 */
package com.ibm.rational.test.ct.core.model.data;

public interface NXTTestInvocationData extends NXTData
{
	NXTTestInvocationValue getValue();
	void setValue(NXTTestInvocationValue value);
}
