/*
 * Value naming an equivalence class, held both as a name string and as an NXTEquivalenceClass
 * object.
 */
package com.ibm.rational.test.ct.core.model.data;

import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;

public interface NXTTestInvocationValue extends NXTValue
{
	String getEquivalenceClassName();
	void setEquivalenceClassName(String name);

	NXTEquivalenceClass getEquivalenceClass();
	void setEquivalenceClass(NXTEquivalenceClass equivalenceClass);
}
